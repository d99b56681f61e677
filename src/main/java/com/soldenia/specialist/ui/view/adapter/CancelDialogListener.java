package com.soldenia.specialist.ui.view.adapter;

import android.content.DialogInterface;

/**
 * Cancel button of the long-press dialog; closes it without saving.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
    final MessageLongClickListener owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    CancelDialogListener(MessageLongClickListener owner) {
        this.owner = owner;
    }
}
