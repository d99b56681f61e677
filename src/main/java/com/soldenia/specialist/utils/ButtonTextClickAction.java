/*
 * Closes the dialog held in DialogUtils2.currentDialog, if one is set, when a button is clicked.
 * It then passes the button's label, read at click time, and the text given at construction to a
 * TitleCallback.
 */
package com.soldenia.specialist.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.specialist.callback.TitleCallback;

final class ButtonTextClickAction implements View.OnClickListener {
    private final TitleCallback callback;
    private final int index;
    private final Button button;
    private final String text;

    ButtonTextClickAction(TitleCallback callback, Button button, String text) {
        this.callback = callback;
        this.index = -1;
        this.button = button;
        this.text = text;
    }

    @Override public final void onClick(View view) {
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        // If the callback is null, the click only closes the dialog.
        if (callback != null) {
            callback.onResult(button.getText().toString(), text);
        }
    }
}
