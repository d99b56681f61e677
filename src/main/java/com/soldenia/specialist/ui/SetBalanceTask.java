package com.soldenia.specialist.ui;

final class SetBalanceTask implements Runnable {
    final MyOrder order;

    SetBalanceTask(MyOrder myOrder, Double d) {
        this.order = myOrder;

        this.balance = d;
    }

    private final Double balance;

    public final void run() {
        // 8 is View.GONE. At or below 0.01, rightButton9 is hidden; the amount is shown either
        // way.
        if (this.balance <= 0.01d) {
            order.rightButton9.setVisibility(8);
        }
        order.amountView.setText(this.balance + "");
    }
}
