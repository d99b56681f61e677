package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class OrderScrollListener implements AbsListView.OnScrollListener {
    final MyOrder order;

    OrderScrollListener(MyOrder myOrder) {
        this.order = myOrder;
    }

    public final void onScrollStateChanged(AbsListView absListView, int i) {
        // Once scrolling stops near the end and more pages remain, the next page is loaded.
        if (i == 0) {
            boolean atEnd = this.order.loading;
            if (atEnd && !this.order.noMoreData) {
                MyOrder.showFooterLoading(this.order);
                this.order.loadNextPage();
            }
        }
    }

    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // True once the last visible row reaches the second-to-last item of a non-empty list.
        this.order.loading = i3 > 0 && i + i2 >= i3 + -1;
    }
}
