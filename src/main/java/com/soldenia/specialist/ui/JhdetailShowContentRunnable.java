/*
 * Swaps two views on the owner when run: telephoneLayout goes GONE and telephoneLayout3 becomes
 * VISIBLE.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Replaces the doctor update area with the third phone layout.
 */
final class JhdetailShowContentRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailShowContentRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.telephoneLayout.setVisibility(View.GONE);
        // It ends VISIBLE whether it was GONE or INVISIBLE before.
        owner.telephoneLayout3.setVisibility(View.VISIBLE);
    }
}
