package com.soldenia.specialist.ui.view;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final ModifyTimePopupWindow popup;

    BackClickListener(ModifyTimePopupWindow dialog) {
        this.popup = dialog;
    }

    /**
     * Hands the edited list back to the activity and sorts it there before the popup closes.
     */
    public final void onClick(View view) {
        this.popup.activity.setDates(this.popup.dates);
        this.popup.activity.sortDates();
        this.popup.dismiss();
    }
}
