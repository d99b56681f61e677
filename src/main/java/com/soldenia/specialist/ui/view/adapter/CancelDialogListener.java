/*
 * Dialog button handler that only dismisses its dialog; MessageLongClickListener passes itself as
 * the owner when it uses this as the cancel button.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.content.DialogInterface;
import android.view.View;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final View.OnLongClickListener owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    CancelDialogListener(View.OnLongClickListener owner) {
        this.owner = owner;
    }
}
