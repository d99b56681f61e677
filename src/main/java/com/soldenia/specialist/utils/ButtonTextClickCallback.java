/*
 * Handles a dialog button click by cancelling DialogUtils2.currentDialog when it is set. It then
 * hands the button's current label and the stored text to a TitleCallback.
 */
package com.soldenia.specialist.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.specialist.callback.TitleCallback;

final class ButtonTextClickCallback implements View.OnClickListener {
    private final TitleCallback callback;
    private final int index;
    private final Button button;
    private final String text;

    ButtonTextClickCallback(TitleCallback callback, Button button, String text) {
        this.callback = callback;
        this.index = -1;
        this.button = button;
        this.text = text;
    }

    @Override public final void onClick(View view) {
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        // With a null callback, nothing is reported and the dialog is still cancelled.
        if (callback != null) {
            callback.onResult(button.getText().toString(), text);
        }
    }
}
