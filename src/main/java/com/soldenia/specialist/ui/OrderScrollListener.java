/*
 * Pages MyOrder's list. onScroll tracks atListEnd, and the idle scroll state triggers loadNextPage
 * unless noMoreData is set.
 */
package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class OrderScrollListener implements AbsListView.OnScrollListener {
    final MyOrder order;

    OrderScrollListener(MyOrder myOrder) {
        this.order = myOrder;
    }

    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Once scrolling stops near the end and more pages remain, the next page is loaded.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (this.order.atListEnd && !this.order.noMoreData) {
                MyOrder.showFooterLoading(this.order);
                this.order.loadNextPage();
            }
        }
    }

    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, 8 + 11 = 19 >= 20 - 1 marks the end with 20 items. Zero items never do.
        this.order.atListEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }
}
