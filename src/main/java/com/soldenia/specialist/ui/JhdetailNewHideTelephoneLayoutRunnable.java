/*
 * Hides the owner's telephoneLayout when run, the same step
 * JhdetailNewHideTelephoneLayoutAltRunnable performs.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the doctor action area.
 */
final class JhdetailNewHideTelephoneLayoutRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailNewHideTelephoneLayoutRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // GONE takes the view out of layout measurement.
        owner.telephoneLayout.setVisibility(View.GONE);
    }
}
