package com.soldenia.specialist.ui;

import android.view.View;

final class LoadMoreClickListener2 implements View.OnClickListener {
    final CenterActivity2 activity;

    LoadMoreClickListener2(CenterActivity2 centerActivity2) {
        this.activity = centerActivity2;
    }

    /**
     * A tap version of ListScrollListener's load step. Only tab 0 asks for more, passing the next
     * page number.
     */
    public final void onClick(View view) {
        CenterActivity2.showConsultFooterLoading(this.activity);
        if (this.activity.tabMode == 0) {
            CenterActivity2.requestConsultationPage(this.activity, ++this.activity.page);
        }
    }
}
