package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the footer.
 */
final class JhdetailHideERunnable implements Runnable {
    final JhdetailActivity owner;

    JhdetailHideERunnable(JhdetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.footLayout.setVisibility(View.GONE);
    }
}
