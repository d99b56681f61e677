/*
 * Touch listener that forwards each event to a wrapped listener, passing the sticky list view
 * instead of the touched view as the source, and returns that listener's result.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

import android.view.MotionEvent;
import android.view.View;

final class TouchListenerWrapper implements View.OnTouchListener {

	final StickyListHeadersListView listView;
	private final View.OnTouchListener listener;

	TouchListenerWrapper(StickyListHeadersListView listView, View.OnTouchListener listener) {
		this.listView = listView;
		this.listener = listener;
	}

	public final boolean onTouch(View v, MotionEvent event) {
	    return this.listener.onTouch(this.listView, event);
	}
}
