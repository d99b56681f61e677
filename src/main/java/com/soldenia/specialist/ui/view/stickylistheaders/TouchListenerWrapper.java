package com.soldenia.specialist.ui.view.stickylistheaders;

import android.view.MotionEvent;
import android.view.View;

final class TouchListenerWrapper implements View.OnTouchListener {

	final StickyListHeadersListView listView;
	private final View.OnTouchListener listener;

	TouchListenerWrapper(StickyListHeadersListView paramStickyListHeadersListView, View.OnTouchListener paramOnTouchListener) {
		this.listView = paramStickyListHeadersListView;
		this.listener = paramOnTouchListener;
	}

	/**
	 * The list view is passed as the source, not the touched view; the wrapped listener must be
	 * non-null.
	 */
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
	    return this.listener.onTouch(this.listView, paramMotionEvent);
	}
}
