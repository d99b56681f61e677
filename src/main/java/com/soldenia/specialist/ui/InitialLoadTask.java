/*
 * Requests the first page of the service list; page numbers start at 1, and NextPageClickListener2
 * continues from groupPage.
 */
package com.soldenia.specialist.ui;

final class InitialLoadTask implements Runnable {
    final CenterActivity2 activity;

    InitialLoadTask(CenterActivity2 centerActivity2) {
        this.activity = centerActivity2;
    }

    public final void run() {
        CenterActivity2.loadServicePage(this.activity, 1);
    }
}
