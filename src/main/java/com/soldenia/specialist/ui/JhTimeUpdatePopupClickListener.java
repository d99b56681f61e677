/*
 * Opens a time-editing popup built from the owner's dates and area over the activity's list.
 */
package com.soldenia.specialist.ui;

import android.view.Gravity;
import android.view.View;

import com.soldenia.specialist.ui.view.ModifyTimePopupWindow;

final class JhTimeUpdatePopupClickListener implements View.OnClickListener {
    final JhTimeUpdateActivity owner;

    JhTimeUpdatePopupClickListener(JhTimeUpdateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ModifyTimePopupWindow myPopupWindow = new ModifyTimePopupWindow(owner, owner.dates, owner.area);
        // Kept on the activity, which passes its touches to the popup's gesture detector.
        owner.popupView = myPopupWindow;
        // A freshly built popup is not yet showing, so this takes the else branch and centres it
        // over the list view with no offset.
        if (myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        }else {
            myPopupWindow.showAtLocation(owner.listView, Gravity.CENTER, 0, 0);
        }
    }
}
