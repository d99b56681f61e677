/*
 * Maps a menu result to an action: 1 saves, 0 goes back, and any other code is ignored.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.callback.StatusCallback;

final class MenuChoiceListener implements StatusCallback {
	final MySettingJhfwActivity activity;

	MenuChoiceListener(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int resultCode) {
		if (resultCode == 1) {
			activity.onSaveClicked();
		} else if (resultCode == 0) {
			activity.onBackPressed();
		}
	}
}
