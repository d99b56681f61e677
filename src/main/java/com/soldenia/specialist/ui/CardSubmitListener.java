/*
 * Validates the withdrawal form of MyOrderCard when its submit button is tapped. The checks run in
 * order: holder name, ID number, bank, card number, amount, then amount against the card's
 * balance. The first check that fails shows its toast and stops. Only when every check passes is
 * MyOrderCard.submitCard called.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;

final class CardSubmitListener implements View.OnClickListener {
    final MyOrderCard card;

    CardSubmitListener(MyOrderCard myOrderCard) {
        this.card = myOrderCard;
    }

    public final void onClick(View view) {
        if (StringUtils.isEmpty(this.card.nameInput.getText().toString().trim())) {
            ToastUtils.showToast(this.card.getResources().getString(R.string.ckrno));
        } else if (StringUtils.isEmpty(this.card.idInput.getText().toString().trim()) || !this.card.idInput.getText().toString().trim().toUpperCase().matches("(\\d{14}[0-9X])|(\\d{17}[0-9X])")) {
            ToastUtils.showToast(R.string.sfzbnwk);
        } else if (StringUtils.isEmpty(this.card.bankView.getText().toString().trim())) {
            ToastUtils.showToast(this.card.getResources().getString(R.string.yhno));
        } else if (StringUtils.isEmpty(this.card.cardNoInput.getText().toString().trim())) {
            ToastUtils.showToast(this.card.getResources().getString(R.string.khhno));
        } else if (StringUtils.isEmpty(this.card.amountInput.getText().toString().trim()) || this.card.amountInput.getText().toString().trim().equals("0") || this.card.amountInput.getText().toString().trim().equals(".")) {
            ToastUtils.showToast(this.card.getResources().getString(R.string.moneyno));
        } else if (Double.valueOf(this.card.amountInput.getText().toString().trim()).doubleValue() > Double.valueOf(this.card.balance).doubleValue()) {
            ToastUtils.showToast(this.card.getResources().getString(R.string.moneyno2));
        } else {
            MyOrderCard.submitCard(this.card);
        }
    }
}
