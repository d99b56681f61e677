/*
 * Dialog button handler that keeps a MessageLongClickListener as its owner; a click on its button
 * only dismisses the dialog.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final MessageLongClickListener owner;

    DismissDialogListener(MessageLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
