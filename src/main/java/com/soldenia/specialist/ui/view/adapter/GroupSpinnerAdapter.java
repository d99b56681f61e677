/*
 * Feeds a spinner with groups, each row showing a group's name and its id in the spinner_item
 * layout. The group list passed to the constructor is read directly for the count, the items and
 * the rows.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.GroupNewName;

import java.util.HashMap;
import java.util.List;

public final class GroupSpinnerAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<GroupNewName> groups;
	HashMap<String, Boolean> state = new HashMap<String, Boolean>();
	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	public GroupSpinnerAdapter(Context context, List<GroupNewName> groups) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
	}

	/**
	 * BaseAdapter's default getDropDownView delegates to getView, so the entries of the open
	 * spinner use this same layout.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupSpinnerHolder holder;

		GroupNewName group = groups.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.spinner_item, null);

			holder = new GroupSpinnerHolder();
			holder.groupNameView = (TextView) convertView
					.findViewById(R.id.tv_groupname);
			holder.groupIdView = (TextView) convertView
					.findViewById(R.id.tv_groupid);
			convertView.setTag(holder);
		} else {
			holder = (GroupSpinnerHolder) convertView.getTag();
		}

		holder.groupNameView.setText(group.getGroupName());
		// Appending an empty string gives setText a String. An int argument would select the
		// setText(int) overload, which expects a string resource id.
		holder.groupIdView.setText(group.getId() + "");

		return convertView;
	}

	private final class GroupSpinnerHolder {

		TextView groupNameView;
		TextView groupIdView;
	}

}
