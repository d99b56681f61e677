package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the doctor action area.
 */
final class JhdetailNewHideGRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailNewHideGRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.telephoneLayout.setVisibility(View.GONE);
    }
}
