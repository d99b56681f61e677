/*
 * On any focus change of the location field, calls updateDateTime(0, 0, 0). The selected day's
 * entry takes the typed location and keeps its slot, or a new entry is appended when that day has
 * none.
 */
package com.soldenia.specialist.ui.view;

import android.view.View;

import com.soldenia.specialist.utils.AppLog2;

final class DateLocationFocusListener implements View.OnFocusChangeListener {

    private final ModifyTimePopupWindow popup;

    DateLocationFocusListener(ModifyTimePopupWindow dialog) {
        this.popup = dialog;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        AppLog2.log(ModifyTimePopupWindow.TAG, "焦点更换");
        this.popup.updateDateTime(0, 0, 0);
    }
}
