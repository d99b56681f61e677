/*
 * Click handler that cancels the shared current dialog when one is open.
 */
package com.soldenia.specialist.utils;

import android.view.View;

final class EditCancelListener implements View.OnClickListener {
	public final void onClick(View v) {
		if (DialogUtils2.currentDialog != null)
			DialogUtils2.currentDialog.cancel();
	}
}
