/*
 * Lists notices, each row showing the creation time to the minute and the notice text followed by
 * a fixed prompt. setNotices swaps in the caller's list, and rows recycle through a holder kept in
 * the view tag.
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
import com.soldenia.specialist.domain.GetNotices;
import com.soldenia.specialist.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的-通知adapter
 *
 */
public final class NoticeAdapter extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;

	private List<GetNotices> notices;

	public NoticeAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.notices = new ArrayList<GetNotices>();
	}

	public void setNotices(List<GetNotices> notices) {
		// Holds the caller's list itself, so later changes to it show on the next bind.
		this.notices = notices;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		NoticeViewHolder holder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.activity_new_center_xt_listview_item, null);
			holder = new NoticeViewHolder();
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.contentView = (TextView) view.findViewById(R.id.tv_msg);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NoticeViewHolder) view.getTag();
		}
		
		// createTime is in seconds; times 1000 gives the milliseconds Date expects, so 60 becomes
		// 60000, one minute after the epoch.
		GetNotices notice = notices.get(position);
		// 显示时间
		String date = DateFormatUtils.formatDate(new Date(
				notice.getCreateTime() * 1000L), "yyyy-MM-dd HH:mm");
		holder.timeView.setText(date);
		
		// 显示内容
		String content = new StringBuilder().append(notice.getContent()).append("  点击处理").toString();
		// StringBuilder.append writes a null content as the text "null", so the prompt always
		// follows some text.
		holder.contentView.setText(content);
		
		return view;
	}

	private final class NoticeViewHolder {
		private TextView timeView;
		private TextView contentView;
	}
}
