package com.soldenia.specialist.ui;

final class SetBalanceHideTask implements Runnable {
    final MyOrder order;

    SetBalanceHideTask(MyOrder myOrder, Double d) {
        this.order = myOrder;

        this.balance = d;
    }

    private final Double balance;

    /**
     * Shows the balance and always hides rightButton9 (8 is View.GONE), whatever the amount.
     */
    public final void run() {
        this.order.amountView.setText(this.balance + "");
        this.order.rightButton9.setVisibility(8);
    }
}
