/*
 * Shows or hides the soft keyboard as QuotesPopupWindow's nameEdit gains or loses focus: gaining
 * focus toggles the input method, and losing it hides the keyboard using the field's window token.
 */
package com.soldenia.specialist.ui.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class QuotesFocusChangeListener implements View.OnFocusChangeListener {
    private final QuotesPopupWindow popup;

    QuotesFocusChangeListener(QuotesPopupWindow popup) {
        this.popup = popup;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Because this listener is set on nameEdit itself, this request only reaffirms focus
            // the field already has.
            this.popup.nameEdit.requestFocus();
            ((InputMethodManager) this.popup.nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            return;
        }
        ((InputMethodManager) this.popup.nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.popup.nameEdit.getWindowToken(), 0);
    }
}
