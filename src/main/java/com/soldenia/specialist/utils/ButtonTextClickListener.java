/*
 * When the button is clicked, any dialog in DialogUtils2.currentDialog is cancelled. The button's
 * label, read at click time, and the stored text then go to a TitleCallback.
 */
package com.soldenia.specialist.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.specialist.callback.TitleCallback;

final class ButtonTextClickListener implements View.OnClickListener {
    private final TitleCallback callback;
    private final int position;
    private final Button button;
    private final String text;

    ButtonTextClickListener(TitleCallback callback, Button button, String text) {
        this.callback = callback;
        this.position = -1;
        this.button = button;
        this.text = text;
    }

    @Override public final void onClick(View view) {
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        // The cancel runs before this check, so the dialog closes even when no callback was given.
        if (callback != null) {
            callback.onResult(button.getText().toString(), text);
        }
    }
}
