package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides both the doctor update area and the third phone layout.
 */
final class JhdetailHideFDRunnable implements Runnable {
    final JhdetailActivity owner;

    JhdetailHideFDRunnable(JhdetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.doctorUpdateLayout.setVisibility(View.GONE);
        owner.phoneLayout3.setVisibility(View.GONE);
    }
}
