/*
 * Handles the popup's finish button. It first stores the current entry through updateDateTime.
 * Then, only if hasDates holds, it gives the popup's dates to the activity, has the activity sort
 * them, and closes the popup.
 */
package com.soldenia.specialist.ui.view;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private final ModifyTimePopupWindow popup;

    FinishClickListener(ModifyTimePopupWindow dialog) {
        this.popup = dialog;
    }

    /**
     * Keeps the location typed for the selected date, then, once at least one date exists, hands
     * the list back to the activity like BackClickListener. With no date a toast asks for one and
     * the popup stays.
     */
    public final void onClick(View view) {
        this.popup.updateDateTime(0, 0, 0);
        if (this.popup.hasDates()) {
            this.popup.activity.setDates(this.popup.dates);
            this.popup.activity.sortDates();
            this.popup.dismiss();
        }
    }
}
