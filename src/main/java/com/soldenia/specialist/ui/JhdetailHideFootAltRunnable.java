/*
 * Setting GONE also frees llFoot's layout space; the field is read from JHDetailNewActivity only
 * when the Runnable runs.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides the footer.
 */
final class JhdetailHideFootAltRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailHideFootAltRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.llFoot.setVisibility(View.GONE);
    }
}
