package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the footer.
 */
final class JhdetailHideERunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailHideERunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.llFoot.setVisibility(View.GONE);
    }
}
