/*
 * Logs each focus change under MySettingJhfwActivity.TAG and then hides the soft keyboard through
 * the activity.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.utils.AppLog2;

/**
 * 焦点更换提示
 */
final class LocationFocusListener implements View.OnFocusChangeListener {
	final MySettingJhfwActivity activity;

	LocationFocusListener(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean focused) {
		// The focused flag is ignored, so the same fixed message is logged either way.
		AppLog2.log(MySettingJhfwActivity.TAG, "\u7126\u70b9\u66f4\u6362");
		// The keyboard is hidden on both gaining and losing focus.
		activity.hideInput();
	}

}
