package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the footer.
 */
final class JhdetailHideEAltRunnable implements Runnable {
    final JhdetailActivity owner;

    JhdetailHideEAltRunnable(JhdetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.footLayout.setVisibility(View.GONE);
    }
}
