/*
 * Closes the group edit dialog when the attached view is clicked.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final PatientActivityfzgl.GroupEditDialog dialog;

	DismissClickListener(PatientActivityfzgl.GroupEditDialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public final void onClick (View v) {
		dialog.dismiss();
	}
}
