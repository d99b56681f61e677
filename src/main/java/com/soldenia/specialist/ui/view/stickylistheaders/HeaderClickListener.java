/*
 * Click listener tied to a sticky list view; onClick reads that view's header position and header
 * id, unboxing both.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {

	final StickyListHeadersListView listView;

	HeaderClickListener(StickyListHeadersListView listView) {
		this.listView = listView;
	}
	
	public final void onClick(View v) {
		this.listView.headerPosition.intValue();
		this.listView.headerId.longValue();
	}
}
