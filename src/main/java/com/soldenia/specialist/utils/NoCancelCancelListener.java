/*
 * Click handler that cancels the shared current dialog, then passes the button's current text and
 * the stored label to the optional title callback.
 */
package com.soldenia.specialist.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.specialist.callback.TitleCallback;

final class NoCancelCancelListener implements View.OnClickListener {
	private final TitleCallback callback;
	private final int code;
	private final Button button;
	private final String label;
	
	NoCancelCancelListener(TitleCallback callback, Button button,String label){
		this.callback = callback;
		this.code = -1;
		this.button = button;
		this.label = label;
	}
	
	public final void onClick(View v) {
		if (DialogUtils2.currentDialog != null)
			DialogUtils2.currentDialog.cancel();
		// The button text is read at click time, so later text changes are reported.
		if (this.callback != null)
			this.callback.onResult(this.button.getText().toString(),this.label);
	}
}
