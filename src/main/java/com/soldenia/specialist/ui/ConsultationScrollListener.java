/*
 * Pages MyConsultationsActivity's list. onScroll keeps atListEnd current. When scrolling stops at
 * the end and reachedEnd is false, the footer spinner is shown and the next page is loaded.
 */
package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class ConsultationScrollListener implements AbsListView.OnScrollListener {
    final MyConsultationsActivity activity;

    ConsultationScrollListener(MyConsultationsActivity activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && this.activity.atListEnd && !this.activity.reachedEnd) {
            MyConsultationsActivity.showFooterLoading(this.activity);
            // pageIndex is raised first, so loadPage receives the new page number.
            this.activity.pageIndex = this.activity.pageIndex + 1;
            this.activity.loadPage(this.activity.pageIndex);
        }
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // End test: the last visible position is at least totalItemCount - 1. For example, 15 + 4
        // = 19 >= 19 with 20 items. An empty list never counts.
        this.activity.atListEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }
}
