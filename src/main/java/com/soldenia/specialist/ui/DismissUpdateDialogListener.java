/*
 * Closes MyAccountActivity's update dialog when the bound view is tapped.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class DismissUpdateDialogListener implements View.OnClickListener {
    final MyAccountActivity activity;

    DismissUpdateDialogListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.updateDialog.dismiss();
    }
}
