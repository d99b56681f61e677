package com.soldenia.specialist.ui;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    final MyConsultationsActivity activity;

    LoadMoreClickListener(MyConsultationsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Pending requests are cancelled before the page advances, so only the new page's request
        // stays active.
        this.activity.cancelRequests();
        this.activity.pageIndex = this.activity.pageIndex + 1;
        this.activity.loadPage(this.activity.pageIndex);
    }
}
