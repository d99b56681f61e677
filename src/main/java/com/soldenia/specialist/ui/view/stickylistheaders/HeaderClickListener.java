package com.soldenia.specialist.ui.view.stickylistheaders;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {

	final StickyListHeadersListView listView;

	HeaderClickListener(StickyListHeadersListView paramStickyListHeadersListView) {
		this.listView = paramStickyListHeadersListView;
	}
	
	/**
	 * headerPosition and headerId are unboxed here, so both must be non-null whenever a header
	 * click can arrive.
	 */
	public final void onClick(View paramView) {
		StickyListHeadersListView.OnHeaderClickListener localListener = this.listView.headerClickListener;
		StickyListHeadersListView localStickyListHeadersListView = this.listView;
		View localView = ((StickyListHeadersListView) localStickyListHeadersListView).headerView;
		this.listView.headerPosition.intValue();
		this.listView.headerId.longValue();
	}
}
