/*
 * Message handler that positions MyOrder's amount display.
 */
package com.soldenia.specialist.ui;

import android.os.Handler;
import android.os.Message;

final class OrderHandler extends Handler {
    final MyOrder order;

    OrderHandler(MyOrder myOrder) {
        this.order = myOrder;
    }

    public final void handleMessage(Message message) {
        // The measured height is read but not used.
        this.order.containerLayout.getMeasuredHeight();
        MyOrder.locateAmountView(this.order, this.order.amountView);
        // After the amount view is placed, its scroll view is moved to x = 1, y = 0.
        this.order.amountScrollView.scrollTo(1, 0);
    }
}
