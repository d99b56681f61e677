/*
 * Stops the parent layout from taking over touches that start on this view, so the view's own
 * scrolling keeps working.
 */
package com.soldenia.specialist.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 禁止父布局拦截触摸事件
 */
final class ParentDisallowTouchListener implements View.OnTouchListener {
	final MySettingJhfwActivity activity;

	ParentDisallowTouchListener(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(true);

		// Returning false lets the view still handle the touch itself.
		return false;
	}

}
