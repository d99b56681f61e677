/*
 * Shows a fixed list of DateModel entries, each as a numbered line of its day plus a time-of-day
 * label. The list given to the constructor is the only data source, and nothing here replaces it.
 * Rows reuse a holder stored in the view tag.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.DateModel;
import com.soldenia.specialist.utils.DateFormatUtils;

import java.util.Date;
import java.util.List;

public final class DateListAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;

    private List<DateModel> dates;

    public DateListAdapter(Context context, List<DateModel> dates) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.dates = dates;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        DateListHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_jhtime_update_item_new, null);

            holder = new DateListHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time1);

            convertView.setTag(holder);
        } else {
            holder = (DateListHolder) convertView.getTag();
        }

        DateModel d = dates.get(position);

        // Numbering is one-based, so position 0 starts with "1. ". getDate is in seconds, hence
        // the factor of 1000, and the trailing space separates the date from the session label.
        String textTime = "" + (position + 1) + ". " + DateFormatUtils.formatDate(new Date(d.getDate() * 1000), "yyyy-MM-dd") + " ";

        // Only MORNING, AFTERNOON and EVENING add a label. Any other value leaves the line ending
        // in the date and a space.
        if (d.getTime() == DateModel.MORNING) {
            textTime += context.getResources().getString(R.string.swmz);
        } else if (d.getTime() == DateModel.AFTERNOON) {
            textTime += context.getResources().getString(R.string.xwmz);
        } else if (d.getTime() == DateModel.EVENING) {
            textTime += context.getResources().getString(R.string.wsmz);
        }

        holder.timeView.setText(textTime);

        return convertView;
    }

    private final class DateListHolder {
        private TextView timeView;
    }
}
