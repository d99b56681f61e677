/*
 * Binds chat messages to ListView rows using two bubble layouts, and hands image viewing, voice
 * playback and saving text to small listener classes that hold a reference back to this adapter.
 * getItemViewType picks the layout from the sender. getView reuses rows through a ViewHolder kept
 * as a view tag, hides every optional view and then shows those for the MIME type: text, image/jpg
 * or audio/amr. The listeners share the package-visible fields context, imageUrls, currentUser,
 * playingVoiceView and playingPosition, and setCurrentUser must run before any row with a
 * non-empty sender is bound.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.FromUser;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.domain.Specialist;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.AudioHelper;
import com.soldenia.specialist.utils.DialogUtils2;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.VoicePlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
/**
 * 对话Adapter
 */
public final class MessageDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    private ArrayList<MessageDetailNew> messages;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Voice bubble whose animation VoiceItemClickListener last started; a tap compares against it
     * by identity to tell toggle-off from switching rows.
     */
    TextView playingVoiceView;
    List<TextView> voiceViews = new ArrayList<TextView>();
    /**
     * Row index whose voice clip is playing, or -1 for none. VoiceItemClickListener sets it and
     * VoiceItemCompletionListener resets it, and getView uses it to restart the animation on a
     * rebound row.
     */
    int playingPosition = -1;
    private AudioHelper audioHelper;
    /**
     * Voice bubble width in pixels is this plus a share of maxBubbleWidth that grows with clip
     * length; see getView.
     */
    private int minBubbleWidth;
    private int maxBubbleWidth;

    private VoicePlayer voicePlayer;

    /**
     * Read by getItemViewType and getView to compare sender ids, and passed to ImagePagerActivity;
     * it must be non-null before rows with a sender are bound.
     */
    FromUser currentUser;

    /**
     * The specialist of a record's transcript; when set, the other senders show this picture.
     */
    private Specialist specialist;

    /**
     * Only image/jpg URLs, in message order; replaced with a new list by collectImageUrls.
     */
    ArrayList<String> imageUrls;

    /**
     * A Handler created with no Looper argument binds to the Looper of the thread that builds the
     * adapter; MessageHandler ignores every message it receives.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new MessageHandler(this);

    public MessageDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        messages = new ArrayList<MessageDetailNew>();
        voicePlayer = new VoicePlayer(context);
        audioHelper = new AudioHelper();

        imageUrls = new ArrayList<String>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Bubble limits come from the display width: on a 1080-pixel screen the max is 486 and the
        // min is 54.
        maxBubbleWidth = (int) (dm.widthPixels * .45F);
        minBubbleWidth = (int) (dm.widthPixels * .05F);

    }

    public ArrayList<MessageDetailNew> getMessages() {
        return messages;
    }

    /**
     * The adapter keeps the caller's list itself rather than a copy, so later addMessages calls
     * and changes the caller makes to that list both show up here.
     */
    public void setMessages(ArrayList<MessageDetailNew> _list) {
        this.messages = _list;
        notifyDataSetChanged();
        collectImageUrls();
    }

    /**
     * Appends to whatever list the adapter holds, which after setMessages is the caller's list.
     */
    public void addMessages(ArrayList<MessageDetailNew> _list) {
        messages.addAll(_list);
        notifyDataSetChanged();
        collectImageUrls();
    }

    public void setCurrentUser(FromUser currentUser) {
        this.currentUser = currentUser;
    }

    public void setSpecialist(Specialist specialist) {
        this.specialist = specialist;
    }

    /**
     * 获取所有图片url
     */
    private ArrayList<String> collectImageUrls() {
        // Rebuilt from the whole message list each time, so an index into it matches the order the
        // images appear in the chat.
        imageUrls = new ArrayList<String>();
        for (MessageDetailNew msg : messages) {

            // Only the exact MIME string "image/jpg" counts; other image types are left out and
            // cannot be opened in the pager.
            if ("image/jpg".equals(msg.getMimeType())) {
                imageUrls.add(msg.getUrl());
            }

        }
        return imageUrls;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int index) {
        return messages.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are bound in three steps: inflate and bind the holder for the row type, reset all
        // optional views, then fill them by MIME type.
        MessageDetailNew msg = messages.get(position);
        ViewHolder holder;
        // A recycled convertView already has the layout for this position's type, because
        // getViewTypeCount and getItemViewType keep a separate recycle pool per type.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (getItemViewType(position)) {
                case 0: {
                    // Type 0 rows use the right-hand layout and type 1 rows the left-hand one. The
                    // null parent is why InflateParams is suppressed on the class.
                    convertView = this.inflater.inflate(R.layout.cell_msg_detail_right, null);
                    bindViews(holder, convertView);
                }
                    break;
                case 1: {
                    convertView = this.inflater.inflate(R.layout.cell_msg_detail_left, null);
                    bindViews(holder, convertView);
                    // Giving the left-hand header picture a handler that does nothing makes taps
                    // on it have no effect.
                    holder.headerImage.setOnClickListener(new NoOpClickListener(this));
                }
                    break;
                default:
                    break;
            }
            // The holder is stored under a keyed tag, so the view's plain tag stays free.
            convertView.setTag(R.id.msgcenter_item_data, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.msgcenter_item_data);
        }

        // A recycled row still shows whatever its last message turned on, so every optional part
        // is hidden here before the message type turns its own parts back on.
        holder.content.setVisibility(View.GONE);
        holder.timeLayout.setVisibility(View.GONE);
        holder.altTimeLayout.setVisibility(View.GONE);
        holder.timeText.setVisibility(View.GONE);
        holder.msgImage.setVisibility(View.GONE);
        holder.videoImage.setVisibility(View.GONE);
        holder.voiceBubble.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressLayout.setVisibility(View.GONE);
        holder.voiceLengthText.setVisibility(View.GONE);
        holder.loseImage.setVisibility(View.GONE);
        holder.msgLength.setVisibility(View.GONE);
        // Only voice rows play on a tap of the bubble; they set their listener below.
        holder.bubbleLayout.setOnClickListener(null);
        // Tags the progress text with this message's id, so the row's current message can be
        // matched to its view.
        holder.progressText.setTag(msg.getId());

        // The blue bubble goes on type 0 rows and the white one on type 1; a long press on the
        // text offers to save it to history.
        if (StringUtils.isTextType(msg.getMimeType())) {

            if (getItemViewType(position) == 0) {
                holder.bubbleLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_blue);
            } else if (getItemViewType(position) == 1) {
                holder.bubbleLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_white);
            }
            holder.content.setText(msg.getContent());
            holder.content.setVisibility(View.VISIBLE);
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.altTimeLayout.setVisibility(View.GONE);

            holder.content.setOnLongClickListener(new MessageLongClickListener(this, msg));
            // The first row always shows its send time, because there is no earlier message to
            // compare with.
            if (position == 0) {
                holder.timeText.setText(DialogUtils2.formatChatTime(context, msg.getSendTime()));
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.altTimeLayout.setVisibility(View.GONE);
            } else {
                // The gap between send times is multiplied by 1000 and compared with 500 * 543 +
                // 350 = 271850. For send times 100 and 400 the gap gives 300000, so the time
                // shows; for 100 and 300 it gives 200000, so altTimeLayout shows instead.
                if (((messages.get(position).getSendTime() * 1000L) - (messages.get(position - 1).getSendTime() * 1000L)) > 500 * 543
                        + 350) {
                    holder.timeText.setText(DialogUtils2.formatChatTime(context, msg.getSendTime()));
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    holder.altTimeLayout.setVisibility(View.GONE);
                } else {
                    holder.timeText.setVisibility(View.GONE);
                    holder.timeLayout.setVisibility(View.GONE);
                    holder.altTimeLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if ("image/jpg".equals(msg.getMimeType())) {

            // Image rows use the second variant of each bubble drawable.
            if (getItemViewType(position) == 0) {
                holder.bubbleLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_blue2);

            } else if (getItemViewType(position) == 1) {
                holder.bubbleLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_white2);
            }

            if (msg.getUrl().startsWith("file://")) {
                imageLoader.displayImage(msg.getUrl(), holder.msgImage, GlobalApplication.getLoadingOptions());
            } else if (msg.getUrl().startsWith("http://") || msg.getUrl().startsWith("https://")) {
                imageLoader.displayImage(msg.getUrl(), holder.msgImage, GlobalApplication.getMessageImageOptions());
            }
            holder.msgImage.setVisibility(View.VISIBLE);
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.altTimeLayout.setVisibility(View.GONE);
            if (position == 0) {
                holder.timeText.setText(DialogUtils2.formatChatTime(context, msg.getSendTime()));
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.altTimeLayout.setVisibility(View.GONE);
            } else {
                // Image and voice rows need a larger gap than text rows: 500 * 1087 + 200 =
                // 543700. Send times 100 and 400 give 300000, which is below it, so no time shows;
                // 100 and 700 give 600000, so it shows.
                if (((messages.get(position).getSendTime() * 1000L) - (messages.get(position - 1).getSendTime() * 1000L)) > 500 * 1087
                        + 200) {
                    holder.timeText.setText(DialogUtils2.formatChatTime(context, msg.getSendTime()));
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    holder.altTimeLayout.setVisibility(View.GONE);
                } else {
                    holder.timeText.setVisibility(View.GONE);
                    holder.timeLayout.setVisibility(View.GONE);
                    holder.altTimeLayout.setVisibility(View.VISIBLE);
                }
            }

            // 显示大图
            holder.msgImage.setOnClickListener(new ImageItemClickListener(this, msg));
        } else if ("audio/amr".equals(msg.getMimeType())) {

            if (getItemViewType(position) == 0) {
                holder.bubbleLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_blue);
            } else if (getItemViewType(position) == 1) {
                holder.bubbleLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_white);
            }

            // The bubble's tag records the side, "to" for type 0 and "from" for type 1.
            switch (getItemViewType(position)) {
                case 0:
                    holder.voiceBubble.setTag("to");
                    break;

                case 1:
                    holder.voiceBubble.setTag("from");
                    break;

                default:
                    break;
            }

            holder.voiceBubble.setVisibility(View.VISIBLE);
            holder.voiceLengthText.setVisibility(View.VISIBLE);

            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.altTimeLayout.setVisibility(View.GONE);
            if (position == 0) {
                holder.timeText.setText(DialogUtils2.formatChatTime(context, msg.getSendTime()));
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.altTimeLayout.setVisibility(View.GONE);
            } else {
                if (((messages.get(position).getSendTime() * 1000L) - (messages.get(position - 1).getSendTime() * 1000L)) > 500 * 1087
                        + 200) {
                    holder.timeText.setText(DialogUtils2.formatChatTime(context, msg.getSendTime()));
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    holder.altTimeLayout.setVisibility(View.GONE);
                } else {
                    holder.timeText.setVisibility(View.GONE);
                    holder.timeLayout.setVisibility(View.GONE);
                    holder.altTimeLayout.setVisibility(View.VISIBLE);
                }
            }

            // The clip length is rounded and followed by a double quote, so 7.6 shows as 8".
            holder.voiceLengthText.setText(Math.round(msg.getLength()) + "\"");
            // Width grows by maxBubbleWidth / 60 per unit of length. With a min of 54 and a max of
            // 486, a length of 30 gives 54 + 8.1 * 30 = 297 pixels, and 60 gives 540. The division
            // is in float, so the share is not truncated first.
            holder.voiceBubble.getLayoutParams().width = (int) (minBubbleWidth + maxBubbleWidth / 60F
                    * msg.getLength());

            // A recycled bubble may carry another row's animation, so it is cleared unless this is
            // the playing row; the playing row gets the shared animation set and started again.
            if (position != playingPosition) {
                VoicePlayer.clearAnimation(holder.voiceBubble);
            } else {
                VoicePlayer.setAnimation(holder.voiceBubble);
                VoicePlayer.animation.start();
            }
            // Voice rows are the only ones that set a bubble click handler, replacing the null set
            // during the reset.
            holder.bubbleLayout.setOnClickListener(new VoiceItemClickListener(this, holder, position, msg));
        }

        // A sender equal to currentUser's id shows currentUser's picture. Any other sender shows
        // the specialist's picture when one is set, otherwise the picture from CurrentUserCache.
        if (msg.getSender() != null && !msg.getSender().equals("")) {
            // The sender string is parsed as an integer, so a non-numeric sender throws
            // NumberFormatException, and a null currentUser throws here as well.
            if (Integer.valueOf(msg.getSender()).intValue() == currentUser.getId()) {
                GlobalApplication.getImageLoader().displayImage(currentUser.getProfilePicture(), holder.headerImage,
                        GlobalApplication.getHeadOptions());
            } else {
                GlobalApplication
                        .getImageLoader()
                        .displayImage(
                                specialist != null ? specialist.getProfilePicture()
                                        : CurrentUserCache.getCurrentUser().getProfile().getProfilePicture(),
                                holder.headerImage,
                                GlobalApplication.getHeadOptions());
            }

        } else {
            // Rows with no sender get a drawable found by name at run time; getIdentifier returns
            // 0 when the package has no drawable of that name.
            ApplicationInfo appInfo = context.getApplicationInfo();
            int resID = context.getResources().getIdentifier("a", "drawable", appInfo.packageName);
            holder.headerImage.setImageResource(resID);
        }

        return convertView;

    }

    /**
     * Both layouts go through the same lookups, so after inflation getView treats their holders
     * the same way.
     */
    private static void bindViews(ViewHolder holder, View view) {
        holder.content = (TextView) view.findViewById(R.id.msg_text);
        holder.timeText = (TextView) view.findViewById(R.id.msg_time);
        holder.msgImage = (ImageView) view.findViewById(R.id.msg_img);
        holder.videoImage = (ImageView) view.findViewById(R.id.msgvideo_img);
        holder.headerImage = (ImageView) view.findViewById(R.id.header_img);
        holder.voiceBubble = (TextView) view.findViewById(R.id.playVoice_text);
        holder.msgLength = (TextView) view.findViewById(R.id.msg_length);
        holder.progressLayout = (RelativeLayout) view.findViewById(R.id.msg_progress_layout);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.msg_progressBar);
        holder.timeLayout = (RelativeLayout) view.findViewById(R.id.rltimes);
        holder.altTimeLayout = (RelativeLayout) view.findViewById(R.id.rltimes2);
        holder.bubbleLayout = (RelativeLayout) view.findViewById(R.id.msg_layout);
        holder.progressText = (TextView) view.findViewById(R.id.msg_progress);
        holder.loseImage = (ImageView) view.findViewById(R.id.msg_lose);
        holder.voiceLengthText = (TextView) view.findViewById(R.id.tv_voicelength);

    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty sender, or one equal to currentUser's id, gives type 1; any other sender
        // gives type 0. With currentUser id 7, sender "7" is type 1 and sender "12" is type 0.
        MessageDetailNew msg = messages.get(position);
        if (msg.getSender() == null) {
            return 1;
        } else if (msg.getSender().equals("")) {
            return 1;
        } else {
            // Parsing here fails just as it does in getView for a non-numeric sender or a null
            // currentUser.
            if (Integer.valueOf(msg.getSender()).intValue() == currentUser.getId()) {
                return 1;
            } else {
                return 0;
            }
        }

    }

    @Override
    public int getViewTypeCount() {
        // The count must cover both values getItemViewType returns, 0 and 1, so that ListView
        // hands back only recycled views of the right type.
        return 2;
    }

    /**
     * Caches the view lookups for one inflated row so that recycled rows skip findViewById.
     */
    public final class ViewHolder {
        public TextView content;
        public TextView timeText;
        public TextView msgLength;
        public TextView voiceLengthText;
        public RelativeLayout progressLayout;
        public RelativeLayout timeLayout;
        public RelativeLayout altTimeLayout;
        public RelativeLayout bubbleLayout;
        public ImageView msgImage;
        public ImageView videoImage;
        public ImageView headerImage;
        public TextView voiceBubble;
        public TextView progressText;
        public ProgressBar progressBar;
        public ImageView loseImage;
    }
}
