package com.soldenia.specialist.ui.view;

import android.app.Activity;
import android.view.View;

import com.soldenia.specialist.ui.MessageDetailActivity2;

/**
 * Dismisses the popup and passes the chosen message option to the hosting activity.
 */
final class ChoiceClickListener implements View.OnClickListener {

    private final Activity activity;
    private final String content;
    private final int position;
    final MessagePopup dialog;
    private final String title;
    private final String time;

    ChoiceClickListener(MessagePopup dialog, Activity activity, int position, String title, String content, String time) {
        this.dialog = dialog;
        this.activity = activity;
        this.position = position;
        this.title = title;
        this.content = content;
        this.time = time;
    }

    /**
     * The activity must be a MessageDetailActivity2, or the cast throws ClassCastException after
     * the popup is already dismissed.
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        ((MessageDetailActivity2) this.activity).finishSend(this.position, this.title, this.content, this.time);
    }
}
