/*
 * Shows the service footer's loading state and asks for the next page of the service list.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class NextPageClickListener2 implements View.OnClickListener {
    final CenterActivity2 activity;

    NextPageClickListener2(CenterActivity2 centerActivity2) {
        this.activity = centerActivity2;
    }

    public final void onClick(View view) {
        CenterActivity2.showServiceFooterLoading(this.activity);
        // groupPage is stored before loading, so from page 1 a tap asks for page 2 and the next
        // tap for page 3.
        this.activity.groupPage = this.activity.groupPage + 1;
        CenterActivity2.loadServicePage(this.activity, this.activity.groupPage);
    }
}
