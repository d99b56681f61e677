/*
 * Sets the owner's telephoneLayout to GONE when run; as a Runnable it can be posted to the UI
 * thread.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the doctor update area.
 */
final class JhdetailHideTelephoneLayoutAltRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailHideTelephoneLayoutAltRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // GONE also frees the space the layout took.
        owner.telephoneLayout.setVisibility(View.GONE);
    }
}
