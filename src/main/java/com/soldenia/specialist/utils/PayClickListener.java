/*
 * Click handler that cancels the shared current dialog, then gives the optional callback the code
 * -1, the stored name and the text view's current text.
 */
package com.soldenia.specialist.utils;

import android.view.View;
import android.widget.TextView;

import com.soldenia.specialist.callback.TripleCallback;

final class PayClickListener implements View.OnClickListener {
	private final TripleCallback callback;
	private final int code;
	private final String name;
	private final TextView textView;
	
	PayClickListener(TripleCallback callback, String name,TextView textView){
		this.callback = callback;
		this.code = -1;
		this.name = name;
		this.textView = textView;
	}
	
	public final void onClick(View v) {
		if (DialogUtils2.currentDialog != null)
			DialogUtils2.currentDialog.cancel();
		// The text is read at click time, so it reflects edits made after construction.
		if (this.callback != null)
			this.callback.onResult(this.code, name, textView.getText().toString());
	}
}
