/*
 * Footer button that loads the next page of consultations by hand.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    final MyConsultationsActivity activity;

    LoadMoreClickListener(MyConsultationsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The footer shows its spinner while the next page loads.
        MyConsultationsActivity.showFooterLoading(this.activity);
        // The index is raised before loadPage, matching the scroll listener's order.
        this.activity.pageIndex = this.activity.pageIndex + 1;
        this.activity.loadPage(this.activity.pageIndex);
    }
}
