/*
 * On click, cancels any dialog in DialogUtils2.currentDialog and then hides the soft keyboard
 * attached to the EditText's window. The typed text is not read.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class KeyboardHideClickListener implements View.OnClickListener {
    private final Context context;
    private final EditText editText;

    KeyboardHideClickListener(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    /**
     * Both steps run on every click, and the keyboard step needs a non-null context and EditText.
     */
    @Override public final void onClick(View view) {
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
