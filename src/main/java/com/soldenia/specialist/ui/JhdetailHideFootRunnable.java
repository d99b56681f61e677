/*
 * Setting GONE also frees llFoot's layout space; the field is read from JHDetailNewActivity only
 * when the Runnable runs.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the footer.
 */
final class JhdetailHideFootRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailHideFootRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.llFoot.setVisibility(View.GONE);
    }
}
