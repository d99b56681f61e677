/*
 * On a long press of a text message, shows a confirm dialog; confirming hands the message to
 * SaveHistoryListener, and cancelling goes to CancelDialogListener.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.MessageDetailNew;

final class ConfirmLongClickListener implements View.OnLongClickListener {
    final MessageAdapter2 adapter;
    private final MessageDetailNew message;

    ConfirmLongClickListener(MessageAdapter2 adapter, MessageDetailNew message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View view) {
    	// Built on adapter.context, so that context must be one that can host a dialog, such as an
    	// activity.
    	new AlertDialog.Builder(adapter.context)
		.setTitle(R.string.dialog_tips)
		.setMessage(adapter.context.getResources().getString(R.string.answerdesss))
		.setPositiveButton(R.string.dialog_confirm, new SaveHistoryListener(this, message))
		.setNegativeButton(R.string.dialog_cancle, new CancelDialogListener(this)).show();
        // Returning false tells the framework the long click was not consumed.
        return false;
    }
}
