package com.soldenia.specialist.ui;

import android.view.View;

final class ToggleAssistantsPopupListener implements View.OnClickListener {
    final MyAssistantsActivity activity;

    ToggleAssistantsPopupListener(MyAssistantsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Each click flips the popup. 80 is Gravity.BOTTOM, so it opens at the bottom edge with no
        // offset.
        if (this.activity.addAssistantDialog.isShowing()) {
            this.activity.addAssistantDialog.dismiss();
        } else {
            this.activity.addAssistantDialog.showAtLocation(this.activity.listView, 80, 0, 0);
        }
    }
}
