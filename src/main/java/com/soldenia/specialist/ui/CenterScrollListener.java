/*
 * Pages the service list of CenterActivity2. onScroll records whether the list's end is on screen.
 * When scrolling stops there and noMoreData is false, the footer spinner is shown and the next
 * page is requested.
 */
package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class CenterScrollListener implements AbsListView.OnScrollListener {
    final CenterActivity2 activity;

    CenterScrollListener(CenterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // On SCROLL_STATE_IDLE (0), near the end and with more data left, show the footer spinner
        // and fetch the next service page.
        if (scrollState == SCROLL_STATE_IDLE && this.activity.serviceAtListEnd && !this.activity.noMoreData) {
            CenterActivity2.showServiceFooterLoading(this.activity);
            // The page number is raised before the call, so loadServicePage receives the new page.
            this.activity.groupPage = this.activity.groupPage + 1;
            CenterActivity2.loadServicePage(this.activity, this.activity.groupPage);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row reaches the next-to-last index or beyond. For example,
        // first 10 + visible 9 = 19 >= 20 - 1 with 20 items. An empty list is never at the end.
        this.activity.serviceAtListEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }
}
