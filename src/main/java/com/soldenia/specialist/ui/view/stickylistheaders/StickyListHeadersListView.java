/*
 * A frame layout holding a ListView, with one pinned header view laid over it. setAdapter wraps
 * the given adapter, in a SectionIndexerWrapper when it is also a SectionIndexer, and feeds the
 * list through GroupedAdapter. GroupedAdapter puts each row and its in-list header into a
 * StickyItemContainer. The frame is the list's scroll listener: it forwards each event to the
 * caller's listener, then pins the header of the first visible row.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A list whose rows are grouped under headers: each group's header sits above its first row, and
 * the header of the topmost visible row stays pinned at the top while scrolling.
 */
public class StickyListHeadersListView extends FrameLayout implements AbsListView.OnScrollListener {

	/**
	 * Receives taps on the pinned header.
	 */
	public interface OnHeaderClickListener {
	}

	final ListView list;
	AdapterWrapper adapter;
	/**
	 * The pinned header, its row position and its header id.
	 */
	View headerView;
	Integer headerPosition;
	Long headerId;
	OnHeaderClickListener headerClickListener;
	private AbsListView.OnScrollListener scrollListener;

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		list = new ListView(context);
		// The frame occupies the list's only scroll listener slot, so a caller's listener is kept
		// separately and called from onScroll and onScrollStateChanged.
		list.setOnScrollListener(this);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(StickyListHeadersAdapter stickyAdapter) {
		adapter = stickyAdapter instanceof SectionIndexer ? new SectionIndexerWrapper(getContext(), stickyAdapter)
				: new AdapterWrapper(stickyAdapter);
		// A new GroupedAdapter on each call makes the list read counts and views from the new
		// wrapper.
		list.setAdapter(new GroupedAdapter());
	}

	public void addFooterView(View view) {
		list.addFooterView(view);
	}

	public boolean removeFooterView(View view) {
		return list.removeFooterView(view);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		pinHeader(firstVisibleItem);
	}

	/**
	 * Shows the header of the given row on top; the footer row has none.
	 */
	private void pinHeader(int position) {
		// firstVisibleItem also counts footer rows, so a position at or past the adapter's count
		// is a footer. The pinned header is hidden then, and also while no adapter is set.
		if (adapter == null || position >= adapter.getCount()) {
			if (headerView != null) {
				headerView.setVisibility(View.GONE);
			}
			return;
		}
		headerPosition = position;
		headerId = adapter.getHeaderId(position);
		// The current header view is offered back for reuse. If the wrapper returns a different
		// view, it replaces the old one in the frame.
		View view = adapter.getHeaderView(position, headerView, this);
		if (view != headerView) {
			removeView(headerView);
			headerView = view;
			// Added after the list, the header is drawn on top of it.
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		headerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Puts each row in a StickyItemContainer, with the header above the first row of a group.
	 */
	private final class GroupedAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers are registered on the wrapper rather than on this adapter, so the list
			// hears the wrapper's change notifications.
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused only when it is a StickyItemContainer, and its previous
			// item and header views are offered back to the wrapper.
			StickyItemContainer container = convertView instanceof StickyItemContainer ? (StickyItemContainer) convertView
					: new StickyItemContainer(getContext());
			View item = adapter.getView(position, container.itemView, container);
			View header = null;
			// A header appears in the list only at a group's first row: position 0, or a row whose
			// header id differs from the row before it. Example: ids 5, 5, 7 give headers at rows
			// 0 and 2, and row 1 gets null.
			if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
				header = adapter.getHeaderView(position, container.headerView, container);
			}
			container.setContent(item, header, null, 0);
			return container;
		}
	}
}
