/*
 * ListAdapter contract adding a header view and a header id per position; AdapterWrapper groups
 * and hides item views by that id.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
	/**
	 * 通过指定position获取view
	 */
	public abstract View getHeaderView(int position, View paramView,
			ViewGroup parent);

	/**
	 * 通过指定position获取id
	 */
	public abstract long getHeaderId(int position);
}
