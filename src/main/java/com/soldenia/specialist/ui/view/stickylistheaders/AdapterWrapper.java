/*
 * Wraps a StickyListHeadersAdapter and forwards every adapter call to it, while getView adds the
 * bookkeeping the sticky list uses. Each item view it returns is paired one-to-one with its item
 * id in viewIds, filed under its header id in headerViews, and hidden when that header id is in
 * hiddenIds. Visibility only changes inside getView, so edits to hiddenIds take effect only when
 * views are requested again.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

class AdapterWrapper extends BaseAdapter implements StickyListHeadersAdapter {

	private final StickyListHeadersAdapter delegate;
	DualHashMap<View, Long> viewIds = new DualHashMap<>();
	MultiHashMap<Integer, View> headerViews = new MultiHashMap<>();
	List<Long> hiddenIds = new ArrayList<Long>();

	AdapterWrapper(StickyListHeadersAdapter delegate) {
		this.delegate = delegate;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		return delegate.getHeaderView(position, convertView, parent);
	}

	@Override
	public long getHeaderId(int position) {
		return delegate.getHeaderId(position);
	}

	public boolean areAllItemsEnabled() {
		return delegate.areAllItemsEnabled();
	}

	public boolean isEnabled(int position) {
		return delegate.isEnabled(position);
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		delegate.registerDataSetObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		delegate.unregisterDataSetObserver(observer);
	}

	public int getCount() {
		return delegate.getCount();
	}

	public Object getItem(int position) {
		return delegate.getItem(position);
	}

	public long getItemId(int position) {
		return delegate.getItemId(position);
	}

	public boolean hasStableIds() {
		return delegate.hasStableIds();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = delegate.getView(position, convertView, parent);
		Long id = getItemId(position);
		// drop any previous pairing of this view or this id before linking them
		if (viewIds.getValue(view) != null) {
			viewIds.valueToKey.remove(viewIds.getValue(view));
		}
		viewIds.keyToValue.remove(view);
		if (viewIds.getKey(id) != null) {
			viewIds.keyToValue.remove(viewIds.getKey(id));
		}
		viewIds.valueToKey.remove(id);
		// Example: view A was paired with id 5, and id 7 with view B; reusing A for id 7 removes
		// all four entries and leaves only A and 7 paired, so B and 5 end with no pairing.
		viewIds.keyToValue.put(view, id);
		viewIds.valueToKey.put(id, view);
		// The long header id is narrowed to int here, so ids outside int range are filed under
		// their low 32 bits.
		headerViews.add(((int) getHeaderId(position)), view);
		// Visibility is set both ways because a recycled view may still be GONE from an earlier
		// hidden header.
		if (hiddenIds.contains(getHeaderId(position))) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
		return view;
	}

	public int getItemViewType(int position) {
		return delegate.getItemViewType(position);
	}

	public int getViewTypeCount() {
		return delegate.getViewTypeCount();
	}

	public boolean isEmpty() {
		return delegate.isEmpty();
	}
}
