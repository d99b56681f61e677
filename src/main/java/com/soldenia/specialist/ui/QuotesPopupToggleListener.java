/*
 * Opens or closes the quotes screen's popup on each tap; it appears centred over the list view
 * with zero x and y offset.
 */
package com.soldenia.specialist.ui;

import android.view.Gravity;
import android.view.View;

final class QuotesPopupToggleListener implements View.OnClickListener {
    final CommonQuotesActivity activity;

    QuotesPopupToggleListener(CommonQuotesActivity activity) {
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
