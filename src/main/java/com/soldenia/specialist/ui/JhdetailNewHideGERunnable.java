package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the doctor action area and the third telephone layout.
 */
final class JhdetailNewHideGERunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailNewHideGERunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.telephoneLayout.setVisibility(View.GONE);
        owner.telephoneLayout3.setVisibility(View.GONE);
    }
}
