/*
 * Opens BanklActivity for a result, with request code 1001.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;

final class OpenBankListener implements View.OnClickListener {
    final MyOrderCard card;

    OpenBankListener(MyOrderCard myOrderCard) {
        this.card = myOrderCard;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.card, BanklActivity.class);
        this.card.startActivityForResult(intent, 1001);
    }
}
