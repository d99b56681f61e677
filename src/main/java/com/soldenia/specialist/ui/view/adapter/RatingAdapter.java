/*
 * Lists ratings; each row shows the rater's avatar and name, the comment, the time, a rating bar
 * and a flow of impression tags. getView rebuilds the impression tags on each bind, clearing the
 * recycled layout first. The impressions list and lastImpressionView are fields that every getView
 * call overwrites, so they reflect only the latest row bound. Data is replaced with setRatings or
 * extended with appendRatings, and neither refreshes the list itself.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.Pingjia;
import com.soldenia.specialist.domain.Ratings2;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.DateFormatUtils;
import com.soldenia.specialist.utils.FlowLayout;
import com.soldenia.specialist.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 评价列表Adapter
 */
public final class RatingAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;

    private List<Ratings2> ratings;
    private TextView lastImpressionView;
    private List<Pingjia> impressions = new ArrayList<Pingjia>();


    public RatingAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        ratings = new ArrayList<Ratings2>();
    }

    public void setRatings(List<Ratings2> ratings) {
        this.ratings = ratings;
    }

    public void appendRatings(List<Ratings2> ratings) {
        this.ratings.addAll(ratings);
    }

    @Override
    public int getCount() {
        return ratings.size();
    }

    @Override
    public Object getItem(int position) {
        return ratings.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        RatingHolder holder;

        Ratings2 rating = ratings.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_new_center_yh_listview_item, null);

            holder = new RatingHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.imageview);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.descView = (TextView) convertView.findViewById(R.id.descroption);
            holder.departmentView = (TextView) convertView.findViewById(R.id.tv_kfzx);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            holder.impressionLayout = (FlowLayout) convertView.findViewById(R.id.layou23);
            holder.reviewLayout = (LinearLayout) convertView.findViewById(R.id.ll_pingjia);
            holder.serviceLayout = (LinearLayout) convertView.findViewById(R.id.ll_kefu);

            convertView.setTag(holder);
        } else {
            holder = (RatingHolder) convertView.getTag();
        }

        GlobalApplication.getImageLoader().displayImage(rating.getRaterProfilePicture(), holder.avatar, GlobalApplication.getHeadOptions());
        // Boolean.TRUE.equals treats a null flag as false, so a missing value shows the full name.
        if (Boolean.TRUE.equals(rating.getHiddenName())) {
            holder.titleView.setText(rating.getRaterName());
        } else {
            holder.titleView.setText(rating.getRaterFullName());
        }

        // Hiding the comment view when it is empty lets the row collapse instead of keeping a
        // blank line.
        if (StringUtils.isEmpty(rating.getContent())) {
            holder.descView.setVisibility(View.GONE);
        } else {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(rating.getContent());
        }

        // Time is in seconds. The L suffix makes the multiplication long, so a value above
        // 2,147,483 seconds does not overflow int arithmetic.
        holder.timeView.setText(DateFormatUtils.formatDate(new Date(rating.getTime() * 1000L), "yyyy/MM/dd HH:mm"));

        // The bar's progress is twice the rate, so a rate of 4 sets progress 8.
        holder.ratingBar.setProgress(rating.getRate() * 2);

        impressions = rating.getImpressions();
        // A null list hides the impression area, while an empty list keeps it visible with no
        // tags.
        if (impressions != null) {
            holder.reviewLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;

            // Recycled rows still hold the previous row's tags, so those are removed before this
            // row's tags are added.
            holder.impressionLayout.removeAllViews();
            for (int i = 0; i < impressions.size(); i++) {
                Pingjia pingjia = impressions.get(i);
                // One TextView is created per impression, and all of them share one LayoutParams
                // object. Each takes the impression's id, and its tag starts as false.
                lastImpressionView = new TextView(context);
                lastImpressionView.setTextSize(13.0f);
                lastImpressionView.setText(pingjia.getContent());
                lastImpressionView.setId(pingjia.getId());
                lastImpressionView.setBackgroundResource(R.anim.flag_0444);
                lastImpressionView.setTag(false);
                lastImpressionView.setTextColor(context.getResources().getColor(R.color.red4));

                holder.impressionLayout.addView(lastImpressionView, layoutParams);
            }
        } else {
            holder.reviewLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    private final class RatingHolder {
        private ImageView avatar;
        private TextView titleView;
        private TextView descView;
        private TextView departmentView;
        private TextView timeView;
        private RatingBar ratingBar;
        private FlowLayout impressionLayout;
        private LinearLayout reviewLayout;
        private LinearLayout serviceLayout;
    }
}
