/*
 * Submits the settings when the dialog reports its confirm action; any other action changes
 * nothing.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.TitleCallback;

final class ConfirmCancelDialogListener implements TitleCallback {
	final MySettingJhfwActivity activity;

	ConfirmCancelDialogListener(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(String action, String name) {
		// The match is on the resource label text, so the callback must pass the exact shown
		// string.
		if (action.equals(activity.getResources().getString(R.string.dialog_confirm))) {
			activity.submitSettings();
		} else {
			action.equals(activity.getResources().getString(R.string.dialog_cancle));
		}
	}
}
