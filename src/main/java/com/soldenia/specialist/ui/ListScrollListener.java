package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final CenterActivity2 activity;

    ListScrollListener(CenterActivity2 centerActivity2) {
        this.activity = centerActivity2;
    }

    /**
     * State 0 is SCROLL_STATE_IDLE. More is loaded only once scrolling stops near the end and
     * loaded is still false.
     */
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        if (i == 0 && this.activity.pendingReload && !this.activity.loaded) {
            CenterActivity2.showConsultFooterLoading(this.activity);
            if (this.activity.tabMode == 0) {
                CenterActivity2.requestConsultationPage(this.activity, ++this.activity.page);
            }
        }
    }

    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        CenterActivity2 centerActivity2 = this.activity;
        // Near the end means the last visible row reaches the second-to-last item, e.g. 10 + 8 >=
        // 19 - 1. An empty list never qualifies.
        boolean z = i3 > 0 && i + i2 >= i3 + -1;
        centerActivity2.pendingReload = z;
    }
}
