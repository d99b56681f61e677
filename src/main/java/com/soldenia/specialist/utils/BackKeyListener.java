package com.soldenia.specialist.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	public final boolean onKey(DialogInterface paramDialogInterface,
			int paramInt, KeyEvent paramKeyEvent) {
		// Key code 4 is KEYCODE_BACK; only the first event, not repeats, cancels, and false lets
		// default handling continue.
		if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)
				&& (DialogUtils2.currentDialog != null)) {
			DialogUtils2.currentDialog.cancel();
		}
		return false;
	}
}
