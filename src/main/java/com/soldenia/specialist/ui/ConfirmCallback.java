/*
 * Handles the answer to MyOrder's confirm dialog. Only the confirm label opens MyOrderCard,
 * passing the caller name and the amount shown.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;

import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.TitleCallback;

final class ConfirmCallback implements TitleCallback {
    final ShowConfirmDialogListener callback;

    ConfirmCallback(ShowConfirmDialogListener showConfirmDialogListener) {
        this.callback = showConfirmDialogListener;
    }

    @Override
    public final void onResult(String buttonText, String data) {
        // Buttons are told apart by their label text, so the dialog must report exactly the
        // dialog_confirm string.
        if (buttonText.equals(this.callback.order.getResources().getString(R.string.dialog_confirm))) {
            Intent intent = new Intent(this.callback.order.context, MyOrderCard.class);
            intent.putExtra("i7", "MyOrder");
            intent.putExtra("i1", this.callback.order.amountView.getText().toString().trim());
            // Request code 1001 routes the card screen's result back to MyOrder.
            this.callback.order.startActivityForResult(intent, 1001);
        } else if (buttonText.equals(this.callback.order.getResources().getString(R.string.dialog_cancle))) {
        }
    }
}
