/*
 * Appends a fetched page of consultations to the consultation screen's adapter, marks the list
 * loaded when the page is short, and then stores the same items in the local consultation table.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.database.ConsultationDao;

import java.util.ArrayList;

final class AppendListTask implements Runnable {
    final CenterActivity2 activity;
    private final ArrayList items;

    AppendListTask(CenterActivity2 centerActivity2, ArrayList arrayList) {
        this.activity = centerActivity2;
        this.items = arrayList;
    }

    public final void run() {
        this.activity.consultAdapter.addConsultations(this.items);
        // A page of 20 items gives 20 < 9999, so the screen is marked loaded and the consultation
        // footer is hidden; the items are stored either way.
        if (this.items.size() < 9999) {
            CenterActivity2.setLoaded(this.activity);
            CenterActivity2.hideConsultFooter(this.activity);
        }
        ConsultationDao.getInstance();
        ConsultationDao.insertAll(this.items);
    }
}
