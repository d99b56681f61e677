package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the footer.
 */
final class JhdetailNewHideFAltRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailNewHideFAltRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.llFoot.setVisibility(View.GONE);
    }
}
