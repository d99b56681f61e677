package com.soldenia.specialist.ui;

import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.TitleCallback;

final class ConfirmDialogListener implements TitleCallback {
	final MySettingJhfwActivity activity;

	ConfirmDialogListener(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(String action, String name) {
		// Matched on the shown label; only confirm submits (the date without a slot is left out),
		// and other actions leave the screen open.
		if (action.equals(activity.getResources().getString(R.string.dialog_confirm))) {
			activity.submitAddNumSettings(1);
		}
	}
}
