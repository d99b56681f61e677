/*
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
package com.soldenia.specialist.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final PatientActivity activity;

	DismissDialogListener(PatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
