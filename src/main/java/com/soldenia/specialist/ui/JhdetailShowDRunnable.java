package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Replaces the doctor update area with the third phone layout.
 */
final class JhdetailShowDRunnable implements Runnable {
    final JhdetailActivity owner;

    JhdetailShowDRunnable(JhdetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.doctorUpdateLayout.setVisibility(View.GONE);
        owner.phoneLayout3.setVisibility(View.VISIBLE);
    }
}
