/*
 * Feeds consultation conversations to a list view and keeps them ordered by last update time,
 * oldest first, using ConsultationTimeComparator. setConsultations and addConsultations both
 * re-sort the whole list and notify observers, so rows appear in time order after either call.
 * Each row shows the sender's avatar and name, the last message, a formatted time, a status label
 * styled by whether it matches one resource string, and an unread badge. Binding a row also writes
 * that row's unread count into AppSettings.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.AppSettings;
import com.soldenia.specialist.utils.DialogUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 会诊列表适配器.
 */
@SuppressLint("UseSparseArrays")
public final class ConsultationAdapter2 extends BaseAdapter {
    /**
     * Backing list shared with callers: it is the very list passed to setConsultations, and
     * getConsultations returns it as is.
     */
    private ArrayList<ConsultationNew> consultations;
    private HashMap<Integer, ConsultationNew> consultationMap;

    protected LayoutInflater inflater;

    /**
     * 構造方法
     * 
     * @param context
     */
    public ConsultationAdapter2(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        consultations = new ArrayList<ConsultationNew>();
        consultationMap = new HashMap<Integer, ConsultationNew>();
    }

    protected Context context;

    /**
     * 设置消息.
     * 
     * @param consultations
     */
    public void setConsultations(final ArrayList<ConsultationNew> consultations) {
        // Collections.sort reorders the caller's list in place, because the adapter keeps that
        // same list object.
        this.consultations = consultations;
        sortConsultations(this.consultations);
        notifyDataSetChanged();
    }

    /**
     * 添加消息.
     * 
     * @param consultations
     */
    public void addConsultations(final ArrayList<ConsultationNew> consultations) {
        // New items are appended and then the entire list is re-sorted. For example, an added item
        // with an older time ends up before existing later items rather than at the end.
        this.consultations.addAll(consultations);
        sortConsultations(this.consultations);
        notifyDataSetChanged();
    }

    /**
     * Get Consultation List.
     * 
     * @return consultations
     */
    public List<ConsultationNew> getConsultations() {
        return consultations;
    }

    /**
     * 按时间先后顺序排序
     * 
     * @param consultations
     */
    private void sortConsultations(final ArrayList<ConsultationNew> consultations) {
        // The comparator returns 0 for equal times, and Collections.sort is stable, so items with
        // the same time keep their relative order.
        Collections.sort(consultations,
                new ConsultationTimeComparator(ConsultationAdapter2.this));
    }

    @Override
    public int getCount() {
        return consultations.size();
    }

    @Override
    public Object getItem(final int position) {
        return consultations.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView,
            final ViewGroup container) {
        ConsultationViewHolder holder;
        ConsultationNew _item = consultations.get(position);

        // The holder caches all six child views, so findViewById runs only when a new row is
        // inflated.
        if (convertView == null) {
            holder = new ConsultationViewHolder();
            convertView = inflater.inflate(R.layout.consultations_item2, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.imageview);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.description = (TextView) convertView.findViewById(R.id.descroption);
            holder.position = (TextView) convertView.findViewById(R.id.position);
            holder.closer = (TextView) convertView.findViewById(R.id.closer);
            holder.tipButton = (Button) convertView.findViewById(R.id.tip);
            convertView.setTag(holder);
        } else {
            holder = (ConsultationViewHolder) convertView.getTag();
        }
        // When the sender is missing, the avatar and title are still rewritten, because a recycled
        // row would otherwise keep the previous conversation's sender.
        if (_item.getFromUser() != null) {

            GlobalApplication.getImageLoader().displayImage(
                    _item.getFromUser().getProfilePicture(), holder.avatar,
                    GlobalApplication.getHeadOptions());
            holder.title.setText(_item.getFromUser().getDisplayName());
        } else {
            GlobalApplication.getImageLoader().displayImage("", holder.avatar,
                    GlobalApplication.getHeadOptions());
            holder.title.setText("");
        }
        // The description is cleared for the same reason when there is no last message.
        if (_item.getLastMessage() != null) {
            holder.description.setText(_item.getLastMessage().getContent());
        } else {
            holder.description.setText("");
        }
        // 时间显示
        holder.position.setText(DialogUtils2.formatChatTime(context,
                _item.getLastUpdateTime()));

        holder.closer.setText(_item.getStatusString());
        // The style is chosen by comparing text with R.string.yjsss. A match gets a white
        // background, gray4 text and no horizontal padding. Any other status gets the
        // backgroundbtnens drawable, white text and 15 pixels of padding left and right.
        if (_item.getStatusString().equals(
                context.getResources().getString(R.string.yjsss))) {
            holder.closer.setBackgroundColor(context.getResources().getColor(
                    R.color.white));
            holder.closer.setTextColor(context.getResources().getColor(
                    R.color.gray4));
            holder.closer.setPadding(0, 3, 0, 3);
        } else {
            holder.closer
                    .setBackgroundResource(R.drawable.backgroundbtnens);
            holder.closer.setTextColor(context.getResources().getColor(
                    R.color.white));
            holder.closer.setPadding(15, 3, 15, 3);
        }
        // The badge is capped at 99: a count of 150 shows "99" and stores 99, a count of 7 shows
        // "7" and stores 7, and 0 or less hides the badge and stores 0. Every bound row writes the
        // same setting, so the stored value ends as the count of the last row bound.
        if (_item.getMessageCount() > 0) {

            if (_item.getMessageCount() >= 99) {
                holder.tipButton.setVisibility(View.VISIBLE);
                holder.tipButton.setText("99");
                AppSettings.setUnreadCount(context, 99);
            } else {
                holder.tipButton.setVisibility(View.VISIBLE);
                holder.tipButton.setText(_item.getMessageCount() + "");
                AppSettings.setUnreadCount(context, _item.getMessageCount());
            }
        } else {
            holder.tipButton.setVisibility(View.GONE);
            AppSettings.setUnreadCount(context, 0);
        }
        return convertView;
    }

    /**
     * The position field holds the formatted time text, not a list position.
     */
    private final class ConsultationViewHolder {
        ImageView avatar;
        TextView title;
        TextView description;
        TextView position;
        TextView closer;
        Button tipButton;
    }

}
