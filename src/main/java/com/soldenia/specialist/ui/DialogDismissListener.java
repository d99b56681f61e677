/*
 * Closes the dialog whose button was pressed, whichever button it is.
 */
package com.soldenia.specialist.ui;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final MyAccountActivity activity;

    DialogDismissListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
