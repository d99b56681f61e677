/*
 * Click listener that cancels DialogUtils2.currentDialog, if set, and hides the soft keyboard
 * bound to the given EditText's window. It sends no input to any callback.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class KeyboardHideClickHandler implements View.OnClickListener {
    private final Context context;
    private final EditText editText;

    KeyboardHideClickHandler(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    /**
     * The keyboard is hidden after the cancel, using the window token of the EditText passed in.
     */
    @Override public final void onClick(View view) {
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
