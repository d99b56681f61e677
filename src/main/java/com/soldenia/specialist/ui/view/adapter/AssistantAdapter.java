/*
 * List adapter for assistants. Each row shows the name, the R.string.sj text followed by the
 * mobile number, and a checkbox image that is ticked when the status is 0. Rows are recycled
 * through a holder kept in the view's tag. The row and its image each get a new listener built
 * from this adapter and that row's assistant.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.Assistant;

import java.util.ArrayList;
import java.util.List;

/**
 * 助手列表适配器：点条目或状态图标都交给listener切换助手状态（0 启用，1 停用）
 */
public final class AssistantAdapter extends BaseAdapter {

	/** 点击助手的回调 */
	public interface OnAssistantClickListener {
		void onAssistantClick(Assistant assistant);
	}

	private Context context;
	protected LayoutInflater inflater;
	private List<Assistant> assistants;
	OnAssistantClickListener listener;

	/**
	 * The context is the screen that handles the clicks, so it must implement
	 * OnAssistantClickListener.
	 */
	public AssistantAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// A context that is not an OnAssistantClickListener fails here with ClassCastException, at
		// construction rather than at the first click.
		this.listener = (OnAssistantClickListener) context;
		assistants = new ArrayList<Assistant>();
	}

	public void setAssistants(List<Assistant> assistants) {
		// The caller's list is kept by reference, so later changes to it show up on the next
		// refresh.
		this.assistants = assistants;
		notifyDataSetChanged();
	}

	public void addAssistant(Assistant assistant) {
		// This does not call notifyDataSetChanged, so the caller must refresh the list after
		// adding.
		assistants.add(assistant);
	}

	@Override
	public int getCount() {
		return assistants.size();
	}

	@Override
	public Object getItem(int position) {
		return assistants.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The item id is simply the row position.
		return id;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		AssistantHolder holder;
		Assistant assistant = assistants.get(position);

		// A new row is inflated and its views looked up once; a recycled row takes them from its
		// tag instead.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_assistants_item, null);
			holder = new AssistantHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.phonenum);
			holder.statusView = (ImageView) convertView.findViewById(R.id.checkBox);
			convertView.setTag(holder);
		} else {
			holder = (AssistantHolder) convertView.getTag();
		}

		holder.nameView.setText(assistant.getDisplayName());
		holder.phoneView.setText(context.getString(R.string.sj) + assistant.getMobileNumber());
		// 状态0为启用，显示勾选
		holder.statusView.setImageResource(assistant.getStatus() == 0 ? R.drawable.login_checkbox_checked
				: R.drawable.login_checkbox_normal);

		// Listeners are replaced on every bind, because a recycled row may have shown another
		// assistant.
		convertView.setOnClickListener(new AssistantItemListener(this, assistant));
		holder.statusView.setOnClickListener(new AssistantSelectListener(this, assistant));
		return convertView;
	}

	private final class AssistantHolder {
		TextView nameView;
		TextView phoneView;
		ImageView statusView;
	}
}
