/*
 * Cancels DialogUtils2.currentDialog, if set, on a button click. It then reports the button's
 * label as shown at that moment, plus the text given at construction, to a TitleCallback.
 */
package com.soldenia.specialist.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.specialist.callback.TitleCallback;

final class ButtonTextClickTarget implements View.OnClickListener {
    private final TitleCallback callback;
    private final int index;
    private final Button button;
    private final String text;

    ButtonTextClickTarget(TitleCallback callback, Button button, String text) {
        this.callback = callback;
        this.index = -1;

        this.button = button;
        this.text = text;
    }

    @Override public final void onClick(View view) {
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        // With no callback, the click has no effect beyond closing the dialog.
        if (callback != null) {
            callback.onResult(button.getText().toString(), text);
        }
    }
}
