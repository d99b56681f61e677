package com.soldenia.specialist.ui;

import android.view.Gravity;
import android.view.View;

final class ToggleAssistantsPopupListener implements View.OnClickListener {
    final MyAssistantsActivity activity;

    ToggleAssistantsPopupListener(MyAssistantsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Each click flips the popup. It opens at the bottom edge with no offset.
        if (this.activity.addAssistantDialog.isShowing()) {
            this.activity.addAssistantDialog.dismiss();
        } else {
            this.activity.addAssistantDialog.showAtLocation(this.activity.listView, Gravity.BOTTOM, 0, 0);
        }
    }
}
