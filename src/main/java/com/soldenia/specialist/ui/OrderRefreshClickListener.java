package com.soldenia.specialist.ui;

import android.view.View;

final class OrderRefreshClickListener implements View.OnClickListener {
    final MyOrder order;

    OrderRefreshClickListener(MyOrder myOrder) {
        this.order = myOrder;
    }

    /**
     * The footer's "load more": shows the loading state and asks for the next page.
     */
    public final void onClick(View view) {
        MyOrder.showFooterLoading(this.order);
        this.order.loadNextPage();
    }
}
