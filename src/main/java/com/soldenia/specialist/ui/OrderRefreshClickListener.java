package com.soldenia.specialist.ui;

import android.view.View;

final class OrderRefreshClickListener implements View.OnClickListener {
    final MyOrder order;

    OrderRefreshClickListener(MyOrder myOrder) {
        this.order = myOrder;
    }

    /**
     * Only cancels the order's pending requests; nothing is reloaded here.
     */
    public final void onClick(View view) {
        this.order.cancelRequests();
    }
}
