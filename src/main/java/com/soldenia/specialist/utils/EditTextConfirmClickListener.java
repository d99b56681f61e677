/*
 * On click, cancels DialogUtils2.currentDialog if set and passes the EditText's current content
 * and the text stored at construction to a TextCallback. It then hides the soft keyboard from the
 * EditText's window.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.soldenia.specialist.callback.TextCallback;

final class EditTextConfirmClickListener implements View.OnClickListener {
    private final TextCallback callback;
    private final int index;
    private final EditText editText;
    private final String text;
    private final Context context;

    EditTextConfirmClickListener(TextCallback callback, EditText editText, String text, Context context) {
        this.callback = callback;
        this.index = -1;

        this.editText = editText;
        this.text = text;
        this.context = context;
    }

    @Override public final void onClick(View view) {
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        // The keyboard is hidden even when the callback is null. The content is sent as typed,
        // with no trimming or empty check.
        if (callback != null) {
            callback.onResult(editText.getText().toString(), text);
        }
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
