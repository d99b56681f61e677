/*
 * Click handler that closes the popup if it is showing, and otherwise shows it centred over the
 * screen's root view.
 */
package com.soldenia.specialist.ui;

import android.view.Gravity;
import android.view.View;

final class TogglePopupClickListener implements View.OnClickListener {
	final PatientActivityfzgl activity;

	TogglePopupClickListener(PatientActivityfzgl activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		} else {
			activity.popupWindow.showAtLocation(activity.rootView, Gravity.CENTER, 0,
					0);
		}
	}
}
