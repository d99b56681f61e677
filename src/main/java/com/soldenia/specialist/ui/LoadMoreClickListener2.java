package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.domain.ConsultationNew;

final class LoadMoreClickListener2 implements View.OnClickListener {
    final CenterActivity2 activity;

    LoadMoreClickListener2(CenterActivity2 centerActivity2) {
        this.activity = centerActivity2;
    }

    /**
     * A tap version of ListScrollListener's load step. Only tab 0 asks for more, passing the id of
     * a consultation taken from consultAdapter.
     */
    public final void onClick(View view) {
        CenterActivity2.access$6700(this.activity);
        if (this.activity.currentTab == 0) {
            CenterActivity2.access$6100(this.activity, ((ConsultationNew) this.activity.consultAdapter.getData().get(this.activity.consultAdapter.getCount() == 0 ? 0 : this.activity.serviceAdapter.getCount() - 1)).getId());
        }
    }
}
