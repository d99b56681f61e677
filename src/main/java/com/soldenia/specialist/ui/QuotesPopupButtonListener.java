/*
 * Toggles the quotes screen's popup: a tap closes it when it is showing, and otherwise opens it
 * centred over the list view with no offset.
 */
package com.soldenia.specialist.ui;

import android.view.Gravity;
import android.view.View;

final class QuotesPopupButtonListener implements View.OnClickListener {
    final CommonQuotesActivity activity;

    QuotesPopupButtonListener(CommonQuotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
        } else {
            this.activity.dialog.showAtLocation(this.activity.listView, Gravity.CENTER, 0, 0);
        }
    }
}
