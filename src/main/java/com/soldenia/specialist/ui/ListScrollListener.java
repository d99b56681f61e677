/*
 * Drives scroll paging of the consultation list: onScroll keeps a flag saying whether the list end
 * is in view, and when scrolling stops with that flag set and the list not yet loaded, the footer
 * shows loading and the next page is requested.
 */
package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final CenterActivity2 activity;

    ListScrollListener(CenterActivity2 centerActivity2) {
        this.activity = centerActivity2;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && this.activity.consultAtListEnd && !this.activity.loaded) {
            CenterActivity2.showConsultFooterLoading(this.activity);
            if (this.activity.tabMode == 0) {
                // The page counter is raised before the call, so the request asks for the next
                // page and the new value stays for the following one.
                CenterActivity2.requestConsultationPage(this.activity, ++this.activity.page);
            }
        }
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 20 rows, the first visible at 12 and 7 visible, 19 >= 19 makes the flag true; an
        // empty list never counts as at the end.
        this.activity.consultAtListEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }
}
