/*
 * Binds a chat thread to a list: each MessageDetailNew becomes a right-side row (view type 0) or a
 * left-side row (type 1) showing text, an image or a voice clip, with an avatar and an optional
 * time label. setFromUser must be called before any row with a sender is drawn, because view types
 * and avatars compare each sender with fromUser. setMessages and prependMessages change the list,
 * then rebuild imageUrls. Taps and long presses go to small listener classes that read the
 * adapter's package-visible fields, such as context, activity and popup.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.soldenia.specialist.emoji.filter.EmojiFilter;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.view.MessagePopup;
import com.soldenia.specialist.utils.AudioHelper;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.DialogUtils2;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.VoicePlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public final class MessageAdapter2 extends BaseAdapter {
	
	// Held by reference: setMessages keeps the caller's list, and prependMessages inserts into it.
	private ArrayList<MessageDetailNew> messages;
	private LayoutInflater inflater;
	private int bubbleMaxWidth;
	private int bubbleMinWidth;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	Context context;
	Activity activity;
	MessagePopup popup;
	List<TextView> voiceViews=new ArrayList<TextView>(); 
	// Position of the row whose voice clip animates; -1 matches no row.
	int playingPosition=-1;
	private VoicePlayer voicePlayer;
	private AudioHelper voiceHelper;
	FromUser fromUser;
	// URLs of every image/jpg message in list order, rebuilt by collectImageUrls after each list
	// change.
	ArrayList<String> imageUrls;

	TextView lastTextView;
	public MessageAdapter2(Context context,Activity activity) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.activity = activity;
		this.messages = new ArrayList<MessageDetailNew>();
		this.voicePlayer = new VoicePlayer(context);
		this.voiceHelper = new AudioHelper();
		// 图片路径集合
		this.imageUrls = new ArrayList<String>();
		// 设置气泡宽度
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		// On a 1080-pixel-wide screen this gives a maximum of 486 pixels and, below, a minimum of
		// 54.
		this.bubbleMaxWidth = (int) (metrics.widthPixels * 0.45f);
		this.bubbleMinWidth = (int) (metrics.widthPixels * 0.05f);
	}
	Boolean enabled =false;
	
	public ArrayList<MessageDetailNew> getMessages(){
		return messages;
	}
	
	public void setMessages(ArrayList<MessageDetailNew> messages) {
		this.messages = messages;
		notifyDataSetChanged();
		this.collectImageUrls();
	}
	
	// Sorts the batch by ascending id in place, then inserts from the last item to the first at
	// index 0, so the batch keeps that order ahead of the existing messages. For example ids 7, 5,
	// 6 sort to 5, 6, 7; inserting 7, then 6, then 5 leaves 5, 6, 7 at the front.
	public void prependMessages(ArrayList<MessageDetailNew> moreMessages) {
		Collections.sort(moreMessages, new MessageIdComparator(this));
		for(int i=moreMessages.size()-1; i>=0; i--)
		{
			messages.add(0, moreMessages.get(i));
		}
		notifyDataSetChanged();
		this.collectImageUrls();
	}
	
	public void setFromUser(FromUser fromUser) {
		this.fromUser = fromUser;
	}
	
	// Rebuilds the list from scratch instead of patching it, so it always matches the current
	// messages; only the exact mime type image/jpg counts.
	private ArrayList<String> collectImageUrls() {
		this.imageUrls = new ArrayList<String>();
		Iterator<MessageDetailNew> iterator = this.messages.iterator();
		while(iterator.hasNext()) {
			MessageDetailNew message = iterator.next();
			if("image/jpg".equals(message.getMimeType())) {
				this.imageUrls.add(message.getUrl());
			}
		}
		return this.imageUrls;
	}
	/* 初始化popwondow */
	View.OnClickListener dismissListener = new DismissPopupClickListener(this);
	@SuppressLint("HandlerLeak") private Handler handler = new MessageHandler2(this);
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		final MessageDetailNew message = messages.get(position);
		// Rows are inflated once per view type; because getViewTypeCount is 2, the list hands back
		// only a recycled view of the same type, so a reused holder always matches its layout.
		if (convertView == null) {
			holder = new MessageViewHolder();
			// 根据聊天消息的发送者赋以不同(左或右)的布局
			switch (getItemViewType(position)) {
			case 0:// 自己
				convertView = inflater.inflate(R.layout.cell_msg_detail_right, null);
				bindViews(holder, convertView);
				break;
			case 1:// 对方
				convertView = inflater.inflate(R.layout.cell_msg_detail_left, null);
				bindViews(holder, convertView);
				// Left rows get a do-nothing listener on the avatar, which makes it clickable, so
				// a tap on it ends there.
				holder.headerImage.setOnClickListener(new NoOpClickListener2(this));
				break;
			}
			convertView.setTag(R.id.msgcenter_item_data, holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag(R.id.msgcenter_item_data);
		}
		// 便于回收重用重置数据
		holder.msgText.setVisibility(View.GONE);
		holder.timesLayout.setVisibility(View.GONE);
		holder.timesLayout2.setVisibility(View.GONE);
		holder.msgTime.setVisibility(View.GONE);
		holder.msgImage.setVisibility(View.GONE);
		holder.msgVideoImage.setVisibility(View.GONE);
		holder.playVoiceText.setVisibility(View.GONE);
		holder.progressBar.setVisibility(View.GONE);
		holder.progressLayout.setVisibility(View.GONE);
		holder.voiceLength.setVisibility(View.GONE);
		holder.msgLose.setVisibility(View.GONE);
		// Every row gets a fresh listener on msgLose bound to this message, even when msgLose
		// stays hidden.
		holder.msgLose.setOnClickListener(new ShowPopupClickListener(this, message));
		holder.msgLength.setVisibility(View.GONE);
		// Only voice rows play on a tap of the bubble; they set their listener below.
		holder.msgLayout.setOnClickListener(null);
		holder.msgProgress.setTag(message.getId());
		// Send status applies only to right-side rows that have a status: "0" shows the progress
		// bar, "2" shows msgLose, "1" shows neither; any other value keeps both hidden from the
		// reset above.
		if (getItemViewType(position) == 0 && !StringUtils.isEmpty(message.getStatus())) {
			if (message.getStatus().equals("1")) {
				holder.progressBar.setVisibility(View.GONE);
				holder.msgLose.setVisibility(View.GONE);
			} else if (message.getStatus().equals("0")) {
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.msgLose.setVisibility(View.GONE);
			} else if (message.getStatus().equals("2")) {
				holder.progressBar.setVisibility(View.GONE);
				holder.msgLose.setVisibility(View.VISIBLE);
			}
		}
		// 显示消息内容
		if (StringUtils.isEmpty(message.getMimeType())) {
			if(getItemViewType(position) == 0) {
				holder.msgLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_blue);
			} else if(getItemViewType(position) == 1) {
				holder.msgLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_white);
			}
			// 文本信息
			if(!EmojiFilter.hasInvalidChar(message.getContent())){
				holder.msgText.setText(message.getContent());
			}else{
				holder.msgText.setText(EmojiFilter.removeInvalidChars(message.getContent()));
			}
			holder.msgText.setVisibility(View.VISIBLE);
			holder.timesLayout.setVisibility(View.VISIBLE);
			holder.timesLayout2.setVisibility(View.GONE);
			// A long press on the text offers to save it through ConfirmLongClickListener.
			holder.msgText.setOnLongClickListener(new ConfirmLongClickListener(this, message));
			// The first row always shows its time, since it has no previous message to compare
			// with.
			if (position == 0) {
				holder.msgTime.setText(DialogUtils2.formatChatTime(this.context, message.getSendTime()));
				holder.msgTime.setVisibility(View.VISIBLE);
				holder.timesLayout.setVisibility(View.VISIBLE);
				holder.timesLayout2.setVisibility(View.GONE);
			} else {
				// sendTime is in seconds; both are scaled to milliseconds, and the label shows
				// only when this message is more than 543700 ms after the previous one. For
				// example a 600-second gap gives 600000, so the time shows; a 300-second gap gives
				// 300000, so msgTime and timesLayout are hidden and timesLayout2 is shown instead.
				long second = messages.get(position).getSendTime() * 1000L 
						- messages.get(position - 1).getSendTime() * 1000L;
				if (second > 543700L) {
					holder.msgTime.setText(DialogUtils2.formatChatTime(this.context, message.getSendTime()));
					holder.msgTime.setVisibility(View.VISIBLE);
					holder.timesLayout.setVisibility(View.VISIBLE);
					holder.timesLayout2.setVisibility(View.GONE);
				} else {
					holder.msgTime.setVisibility(View.GONE);
					holder.timesLayout.setVisibility(View.GONE);
					holder.timesLayout2.setVisibility(View.VISIBLE);
				}
			}
		} else if ("image/jpg".equals(message.getMimeType())) {// 图片信息
			if(getItemViewType(position) == 0) {
				holder.msgLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_blue2);
			} else if(getItemViewType(position) == 1) {
				holder.msgLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_white2);
			}
			if(message.getUrl().startsWith("file://")) {
				imageLoader.displayImage(message.getUrl(), holder.msgImage, GlobalApplication.getLoadingOptions());// 显示图片，或下载图片
			} else if(message.getUrl().startsWith("http://") || message.getUrl().startsWith("https://")) {
				imageLoader.displayImage(message.getUrl(), holder.msgImage, GlobalApplication.getMessageImageOptions());// 显示图片，或下载图片
			}
			holder.msgImage.setVisibility(View.VISIBLE);
			holder.timesLayout.setVisibility(View.VISIBLE);
			holder.timesLayout2.setVisibility(View.GONE);
			if (position == 0) {
				holder.msgTime.setText(DialogUtils2.formatChatTime(this.context, message.getSendTime()));
				holder.msgTime.setVisibility(View.VISIBLE);
				holder.timesLayout.setVisibility(View.VISIBLE);
				holder.timesLayout2.setVisibility(View.GONE);
			} else {
				long second = messages.get(position).getSendTime() * 1000L
						- messages.get(position - 1).getSendTime() * 1000L;
				if (second > 543700L) {
					holder.msgTime.setText(DialogUtils2.formatChatTime(
							this.context, message.getSendTime()));
					holder.msgTime.setVisibility(View.VISIBLE);
					holder.timesLayout.setVisibility(View.VISIBLE);
					holder.timesLayout2.setVisibility(View.GONE);
				} else {
					holder.msgTime.setVisibility(View.GONE);
					holder.timesLayout.setVisibility(View.GONE);
					holder.timesLayout2.setVisibility(View.VISIBLE);
				}
			}
			// 图片点击
			holder.msgImage.setOnClickListener(new ImageClickListener(this, message));
		} else if ("audio/amr".equals(message.getMimeType())) {// 语音信息
			if(getItemViewType(position) == 0) {
				holder.msgLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_blue);
			} else if(getItemViewType(position) == 1) {
				holder.msgLayout.setBackgroundResource(R.drawable.rc_conversation_bubbles_white);
			}
			switch (getItemViewType(position)) {
			case 0: {
				holder.playVoiceText.setTag("to");
				break;
			}
			case 1: {
				holder.playVoiceText.setTag("from");
				break;
			}
			}
			// Below, the length label is the length rounded to a whole number plus a double quote,
			// and the bubble width is bubbleMinWidth plus bubbleMaxWidth/60 per unit of length:
			// with 54 and 486, a length of 30 gives 54 + 8.1 × 30 = 297 pixels.
			holder.playVoiceText.setVisibility(View.VISIBLE);
			holder.voiceLength.setVisibility(View.VISIBLE);
			holder.timesLayout.setVisibility(View.VISIBLE);
			holder.timesLayout2.setVisibility(View.GONE);
			if (position == 0) {
				holder.msgTime.setText(DialogUtils2.formatChatTime(this.context, message.getSendTime()));
				holder.msgTime.setVisibility(View.VISIBLE);
				holder.timesLayout.setVisibility(View.VISIBLE);
				holder.timesLayout2.setVisibility(View.GONE);
			} else {
				long second = messages.get(position).getSendTime() * 1000L 
						- messages.get(position - 1).getSendTime() * 1000L;
				if (second > 543700L) {
					holder.msgTime.setText(DialogUtils2.formatChatTime(this.context, message.getSendTime()));
					holder.msgTime.setVisibility(View.VISIBLE);
					holder.timesLayout.setVisibility(View.VISIBLE);
					holder.timesLayout2.setVisibility(View.GONE);
				} else {
					holder.msgTime.setVisibility(View.GONE);
					holder.timesLayout.setVisibility(View.GONE);
					holder.timesLayout2.setVisibility(View.VISIBLE);
				}
			}
			// 显示播放的时长
			holder.voiceLength.setText(new StringBuilder(String.valueOf(Math.round(message.getLength()))).append("\"").toString());
			// 设置宽度
			holder.playVoiceText.getLayoutParams().width = (int) (bubbleMinWidth + (bubbleMaxWidth / 60F) * message.getLength());
			// 按钮loading处理 
			if(position == playingPosition) {
				// Only the row at playingPosition runs the shared VoicePlayer animation; every
				// other row clears it, so a recycled view does not keep animating.
				VoicePlayer.setAnimation(holder.playVoiceText);
				VoicePlayer.animation.start();
			} else {
				VoicePlayer.clearAnimation(holder.playVoiceText);
			}
			// 播放按钮
			holder.msgLayout.setOnClickListener(new VoicePlayClickListener(this, holder, position, message));
		}
		// 加载头像
		if (message.getSender() != null && !message.getSender().equals("")) {
			// A sender equal to fromUser's id shows fromUser's picture; any other sender shows the
			// current user's picture from CurrentUserCache. A sender that is not a number makes
			// Integer.valueOf throw NumberFormatException.
			if (Integer.valueOf(message.getSender()).intValue() == fromUser.getId()) {
				GlobalApplication.getImageLoader().displayImage(
						fromUser.getProfilePicture(), holder.headerImage,GlobalApplication.getHeadOptions());
			} else {
				GlobalApplication.getImageLoader().displayImage(
						CurrentUserCache.getCurrentUser().getProfile().getProfilePicture(), holder.headerImage, GlobalApplication.getHeadOptions());
			}
		} else {
			// With no sender, the avatar is a drawable looked up by name at run time in this app's
			// package.
			ApplicationInfo info = this.context.getApplicationInfo();
			int resId = this.context.getResources().getIdentifier("a","drawable", info.packageName);
			holder.headerImage.setImageResource(resId);
		}
		return convertView;
	}
	
	// 绑定控件
	private static void bindViews(MessageViewHolder holder, View view) {
		holder.msgText = (TextView) view.findViewById(R.id.msg_text);
		holder.msgTime = (TextView) view.findViewById(R.id.msg_time);
		holder.msgImage = (ImageView) view.findViewById(R.id.msg_img);
		holder.msgVideoImage = (ImageView) view.findViewById(R.id.msgvideo_img);
		holder.headerImage = (ImageView) view.findViewById(R.id.header_img);
		holder.playVoiceText = (TextView) view.findViewById(R.id.playVoice_text);
		holder.msgLength = (TextView) view.findViewById(R.id.msg_length);
		holder.progressLayout = (RelativeLayout) view.findViewById(R.id.msg_progress_layout);
		holder.progressBar = (ProgressBar) view.findViewById(R.id.msg_progressBar);
		holder.timesLayout = (RelativeLayout) view.findViewById(R.id.rltimes);
		holder.timesLayout2 = (RelativeLayout) view.findViewById(R.id.rltimes2);
		holder.msgLayout = (RelativeLayout) view.findViewById(R.id.msg_layout);
		holder.msgProgress = (TextView) view.findViewById(R.id.msg_progress);
		holder.msgLose = (ImageView) view.findViewById(R.id.msg_lose);
		holder.voiceLength = (TextView) view.findViewById(R.id.tv_voicelength);
	}
	
	// 0 自己;1 对方
	@Override
	public int getItemViewType(int position) {
		// A missing or empty sender, or one equal to fromUser's id, is type 1 (left); every other
		// sender is type 0 (right). For example with a fromUser id of 8, sender "8" gives 1 and
		// "3" gives 0.
		MessageDetailNew message = messages.get(position);
		if (message.getSender() == null) {
			return 1;
		} else if (message.getSender().equals("")) {
			return 1;
		} else {
			if (Integer.valueOf(message.getSender()).intValue() == fromUser.getId()) {
				return 1;
			}
		}
		return 0;
	}
	
	// Cached child views of one row, filled once by bindViews and kept in the row's tag under
	// msgcenter_item_data.
	public final class MessageViewHolder {
		public TextView msgText;
		public TextView msgTime;
		public TextView playVoiceText;
		public TextView msgLength;
	    public TextView msgProgress;
	    public TextView voiceLength;
		public ImageView msgImage;
		public ImageView msgVideoImage;
		public ImageView headerImage;
		public ImageView msgLose;
		public ProgressBar progressBar;
		public RelativeLayout progressLayout;
		public RelativeLayout timesLayout;
		public RelativeLayout timesLayout2;
		public RelativeLayout msgLayout;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must equal the number of values getItemViewType returns, 0 and 1, or recycled views
		// could come back with the wrong layout.
		return 2;
	}
}
