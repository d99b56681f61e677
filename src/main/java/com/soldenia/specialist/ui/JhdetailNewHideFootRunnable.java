/*
 * Removes the owner's llFoot from the layout when run, with the same steps as
 * JhdetailNewHideFootAltRunnable.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the footer.
 */
final class JhdetailNewHideFootRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailNewHideFootRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.llFoot.setVisibility(View.GONE);
    }
}
