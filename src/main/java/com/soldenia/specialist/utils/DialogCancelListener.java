/*
 * Handles a click by cancelling the dialog held in DialogUtils2.currentDialog, if there is one,
 * and then reporting status 0 to the callback given at construction.
 */
package com.soldenia.specialist.utils;

import android.view.View;

import com.soldenia.specialist.callback.StatusCallback;

final class DialogCancelListener implements View.OnClickListener {
	private final StatusCallback callback;

	DialogCancelListener(StatusCallback callback) {
		this.callback = callback;
	}

	/**
	 * Cancels the dialog before reporting status 0; with a null callback it only closes.
	 */
	public final void onClick(View v) {
		if (DialogUtils2.currentDialog != null)
			DialogUtils2.currentDialog.cancel();
		if (this.callback != null)
			this.callback.onResult(0);
	}
}
