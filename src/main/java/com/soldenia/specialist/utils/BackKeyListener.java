package com.soldenia.specialist.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	public final boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		// Only the first back event, not repeats, cancels, and false lets default handling
		// continue.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)
				&& (DialogUtils2.currentDialog != null)) {
			DialogUtils2.currentDialog.cancel();
		}
		return false;
	}
}
