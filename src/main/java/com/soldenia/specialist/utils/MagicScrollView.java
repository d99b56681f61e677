/*
 * ScrollView that turns each scroll change into a direction code and passes it, with the new
 * vertical offset, to every registered listener. The code is 1 when the offset grew, 2 when it
 * shrank and 3 when it stayed the same. MagicTextView implements the listener to react to these
 * codes.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class MagicScrollView extends ScrollView {
	
	private List<ScrollListener> listeners = new ArrayList<>();
	private int scrollState = 0;
	
	
	public MagicScrollView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	public MagicScrollView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public MagicScrollView(Context paramContext) {
		super(paramContext);
	}

	public final void addScrollListener(
			ScrollListener paramScrollListener) {
		if (this.listeners == null) {
			this.listeners = new ArrayList<>();
		}
		// Duplicates are kept, so a listener added twice is called twice for each change.
		this.listeners.add(paramScrollListener);
	}

	protected void onScrollChanged(int paramInt1, int paramInt2,
			int paramInt3, int paramInt4) {
		super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
		// Example: scrolling from y 100 to y 150 gives state 1, and listeners receive (1, 150).
		if (paramInt2 > paramInt4) {
			this.scrollState = 1;
		} else if (paramInt2 < paramInt4) {
			this.scrollState = 2;
		} else {
			this.scrollState = 3;
		}
		notifyListeners(this.scrollState, paramInt2);
	}

	public final void notifyListeners(int paramInt1, int paramInt2) {
		for (ScrollListener localScrollListener : this.listeners) {
			localScrollListener.onScroll(paramInt1, paramInt2);
		}
	}
	
	public abstract interface ScrollListener {
		public abstract void onScroll(int paramInt1, int paramInt2);
	}
}
