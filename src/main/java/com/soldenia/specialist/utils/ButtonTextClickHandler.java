/*
 * A button click first cancels DialogUtils2.currentDialog, if present. The TitleCallback then
 * receives the label the button shows at that moment, followed by the text fixed in the
 * constructor.
 */
package com.soldenia.specialist.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.specialist.callback.TitleCallback;

final class ButtonTextClickHandler implements View.OnClickListener {
    private final TitleCallback callback;
    private final int position;
    private final Button button;
    private final String text;

    ButtonTextClickHandler(TitleCallback callback, Button button, String text) {
        this.callback = callback;
        this.position = -1;
        this.button = button;
        this.text = text;
    }

    @Override public final void onClick(View view) {
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        // A null callback is allowed, and in that case the click just closes the dialog.
        if (callback != null) {
            callback.onResult(button.getText().toString(), text);
        }
    }
}
