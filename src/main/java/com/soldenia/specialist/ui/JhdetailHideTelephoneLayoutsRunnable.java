/*
 * Hides both telephoneLayout and telephoneLayout3 of the owner in one run, so a single post
 * changes both views.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides both the doctor update area and the third phone layout.
 */
final class JhdetailHideTelephoneLayoutsRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailHideTelephoneLayoutsRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.telephoneLayout.setVisibility(View.GONE);
        // Both views end GONE whatever their prior state.
        owner.telephoneLayout3.setVisibility(View.GONE);
    }
}
