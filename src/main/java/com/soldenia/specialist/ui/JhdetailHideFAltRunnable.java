package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the doctor update area.
 */
final class JhdetailHideFAltRunnable implements Runnable {
    final JhdetailActivity owner;

    JhdetailHideFAltRunnable(JhdetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.doctorUpdateLayout.setVisibility(View.GONE);
    }
}
