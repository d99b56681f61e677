/*
 * Hides the keyboard, then toggles the group list between shown and gone.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class ToggleVisibilityClickListener implements View.OnClickListener {
	final PatientActivityfzLoading activity;

	ToggleVisibilityClickListener(PatientActivityfzLoading activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.hideSoftInput();
		// Only GONE counts as hidden, so an INVISIBLE list is set to GONE, not shown.
		if (activity.listView.getVisibility() == View.GONE) {
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.listView.setVisibility(View.GONE);

		}
	}
}
