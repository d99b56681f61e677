/*
 * Keeps the send and more buttons of MessageDetailActivity2 in step with the message input; only
 * afterTextChanged acts, and it sets both buttons after every edit.
 */
package com.soldenia.specialist.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class MessageDetailInputWatcher implements TextWatcher {
   MessageDetailInputWatcher(MessageDetailActivity2 paramMessageDetailActivity2) {
		activity = paramMessageDetailActivity2;
	}

   final MessageDetailActivity2 activity;

	/**
	 * Nothing is needed before or during a change; the buttons are set once the text is final.
	 */
	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
	}

	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
	}

	/**
	 * Reads the edit field instead of the passed Editable. Non-empty text shows the send button in
	 * place of the more button, so exactly one of the two is visible.
	 */
	public final void afterTextChanged(Editable paramEditable) {
		String str = activity.contentEdit.getEditableText().toString();
		// Whitespace counts as text: a single space has length 1 and shows the send button, while
		// deleting the last character brings the more button back.
		if ((str != null) && (str.length() > 0)) {
			activity.submitBtn.setVisibility(View.VISIBLE);
			activity.moreBtn.setVisibility(View.GONE);
		} else {
			activity.submitBtn.setVisibility(View.GONE);
			activity.moreBtn.setVisibility(View.VISIBLE);
		}
	}
}
