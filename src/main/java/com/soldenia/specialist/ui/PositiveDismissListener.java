/*
 * Dialog button that reloads the medical records with argument 0 instead of a last record id, then
 * closes the dialog.
 */
package com.soldenia.specialist.ui;

import android.content.DialogInterface;

final class PositiveDismissListener implements DialogInterface.OnClickListener {
	final PatientActivity activity;

	PositiveDismissListener(PatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.loadMedialRecords(0);
		dialog.dismiss();
	}
}
