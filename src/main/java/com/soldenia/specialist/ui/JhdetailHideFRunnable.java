package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the doctor update area.
 */
final class JhdetailHideFRunnable implements Runnable {
    final JhdetailActivity owner;

    JhdetailHideFRunnable(JhdetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.doctorUpdateLayout.setVisibility(View.GONE);
    }
}
