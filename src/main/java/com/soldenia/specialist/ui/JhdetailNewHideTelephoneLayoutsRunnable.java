/*
 * Hides telephoneLayout and then telephoneLayout3 on the owner in one run; the order does not
 * change the end state.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the doctor action area and the third telephone layout.
 */
final class JhdetailNewHideTelephoneLayoutsRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailNewHideTelephoneLayoutsRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.telephoneLayout.setVisibility(View.GONE);
        owner.telephoneLayout3.setVisibility(View.GONE);
    }
}
