package com.soldenia.specialist.ui;

import android.view.View;

final class SetBalanceTask implements Runnable {
    final MyOrder order;

    SetBalanceTask(MyOrder myOrder, Double d) {
        this.order = myOrder;

        this.balance = d;
    }

    private final Double balance;

    public final void run() {
        // At or below 0.01, withdrawBarButton is hidden; the amount is shown either way.
        if (this.balance <= 0.01d) {
            order.withdrawBarButton.setVisibility(View.GONE);
        }
        order.amountView.setText(this.balance + "");
    }
}
