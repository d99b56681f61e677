/*
 * Touch listener that claims every touch event on its view.
 */
package com.soldenia.specialist.ui;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
	final CenterActivity2 activity;

	ConsumeTouchListener(CenterActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * Returning true stops the event from reaching the view's own click handling.
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// 消费掉触摸事件
		return true;
	}
}
