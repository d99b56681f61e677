/*
 * Because onTouch returns false for every event, Android goes on to deliver each touch to the
 * amount field's own handling.
 */
package com.soldenia.specialist.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 加号金额输入框的触摸监听：不消费事件，点击和焦点照常处理
 */
final class AmountTouchListener implements View.OnTouchListener {
	final MySettingJhfwActivity activity;

	AmountTouchListener(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
