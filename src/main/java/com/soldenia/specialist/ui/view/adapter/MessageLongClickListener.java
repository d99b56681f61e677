/*
 * Long-press handler for a text bubble in MessageDetailAdapter. It opens a confirmation dialog:
 * confirm runs SaveHistoryConfirmListener on the pressed message, and cancel runs
 * CancelDialogListener, which only dismisses.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.MessageDetailNew;

final class MessageLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        new AlertDialog.Builder(owner.context)
                .setTitle(R.string.dialog_tips)
                .setMessage(
                        owner.context.getResources().getString(
                                R.string.answerdesss))
                .setPositiveButton(R.string.dialog_confirm,
                        new SaveHistoryConfirmListener(this, message))
                .setNegativeButton(R.string.dialog_cancle,
                        new CancelDialogListener(this)).show();

        // Returning false reports the long click as not consumed, so the view's default long-click
        // handling still runs after the dialog is shown.
        return false;
    }

    private final MessageDetailNew message;

    MessageLongClickListener(MessageDetailAdapter owner, MessageDetailNew message) {
        this.owner = owner;
        this.message = message;
    }
    final MessageDetailAdapter owner;
}
