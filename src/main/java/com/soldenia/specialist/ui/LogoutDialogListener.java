/*
 * Logout confirmation handler.
 */
package com.soldenia.specialist.ui;

import android.content.DialogInterface;

final class LogoutDialogListener implements DialogInterface.OnClickListener {
    final MyAccountActivity activity;

    LogoutDialogListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Logout runs as a LogoutTask posted to the activity's handler, after the dialog is
        // dismissed.
        this.activity.handler.post(new LogoutTask(this));
    }
}
