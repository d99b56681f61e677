/*
 * Listener for the expandable sticky list view that only keeps a reference to that view.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

final class ListViewListenerImpl implements ExpandableStickyListHeadersListView.ListViewListener {

	final ExpandableStickyListHeadersListView listView;

	ListViewListenerImpl(ExpandableStickyListHeadersListView listView) {
		this.listView = listView;
	}
	
}
