/*
 * Closes the group management screen when the attached view is clicked.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final PatientActivityfzgl activity;

	FinishClickListener(PatientActivityfzgl activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
