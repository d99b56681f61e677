/*
 * Reloads every stored consultation into the screen, showing the empty or filled panel for tab 0,
 * rebinding the adapter when there is data, and always stopping the refresh indicator at the end;
 * it touches views, so it has to run on the UI thread.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.database.ConsultationDao;

final class RefreshListTask2 implements Runnable {
    final CenterActivity2 activity;

    RefreshListTask2(CenterActivity2 centerActivity2) {
        this.activity = centerActivity2;
    }

    public final void run() {
        ConsultationDao.getInstance();
        this.activity.consultations = ConsultationDao.getAll();
        // Panels change only in tab 0, but in other tabs the adapter is still filled and attached
        // when data exists.
        if (this.activity.consultations.size() <= 0) {
            if (this.activity.tabMode == 0) {
                this.activity.showEmptyConsultPanel();
            }
        } else {
            if (this.activity.tabMode == 0) {
                this.activity.showConsultPanel();
            }
            this.activity.consultAdapter.setConsultations(this.activity.consultations);
            this.activity.listView1.setAdapter(this.activity.consultAdapter);
        }
        // An empty result also passes this check (0 < 9999), so the footer is hidden in that case
        // too.
        if (this.activity.consultations.size() < 9999) {
            CenterActivity2.setLoaded(this.activity);
            CenterActivity2.hideConsultFooter(this.activity);
        }
        this.activity.swipeRefresh1.setRefreshing(false);
    }
}
