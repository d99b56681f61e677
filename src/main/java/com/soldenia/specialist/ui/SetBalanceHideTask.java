package com.soldenia.specialist.ui;

import android.view.View;

final class SetBalanceHideTask implements Runnable {
    final MyOrder order;

    SetBalanceHideTask(MyOrder myOrder, Double d) {
        this.order = myOrder;

        this.balance = d;
    }

    private final Double balance;

    /**
     * Shows the balance and always hides withdrawBarButton, whatever the amount.
     */
    public final void run() {
        this.order.amountView.setText(this.balance + "");
        this.order.withdrawBarButton.setVisibility(View.GONE);
    }
}
