/*
 * Sets the owner's llFoot to GONE when run, so the hiding can be posted to the UI thread.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the footer.
 */
final class JhdetailNewHideFootAltRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailNewHideFootAltRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.llFoot.setVisibility(View.GONE);
    }
}
