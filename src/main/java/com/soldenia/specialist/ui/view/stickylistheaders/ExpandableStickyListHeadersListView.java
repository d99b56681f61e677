/*
 * A subclass of StickyListHeadersListView that adds only the XML constructor and an empty
 * ListViewListener interface. All list behaviour comes from the parent.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sticky-header list used by the screens' layouts.
 */
public class ExpandableStickyListHeadersListView extends StickyListHeadersListView {

	/**
	 * Listens to the list view.
	 */
	public interface ListViewListener {
	}

	public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
