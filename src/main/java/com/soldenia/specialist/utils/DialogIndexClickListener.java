/*
 * Dialog button listener that cancels DialogUtils2.currentDialog, if set. It then reports the
 * index fixed at construction to a CodeCallback, whichever button of the dialog was pressed.
 */
package com.soldenia.specialist.utils;

import android.content.DialogInterface;

import com.soldenia.specialist.callback.CodeCallback;

final class DialogIndexClickListener implements DialogInterface.OnClickListener {
    private final CodeCallback callback;
    private final int index;
    private final String text;

    DialogIndexClickListener(CodeCallback callback, int index, String text) {
        this.callback = callback;
        this.index = index;
        this.text = text;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        // A null callback is skipped, and the dialog is still cancelled.
        if (callback != null) {
            callback.onResult(index);
        }
    }
}
