/*
 * Sets the owner's telephoneLayout to GONE when run; the owner reference is fixed at construction.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the doctor action area.
 */
final class JhdetailNewHideTelephoneLayoutAltRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailNewHideTelephoneLayoutAltRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Running it again has no further effect.
        owner.telephoneLayout.setVisibility(View.GONE);
    }
}
