/*
 * Bound to one MyAccountActivity; GONE also frees the dot's layout space, and sysmDotImage is read
 * only when the task runs.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Hides sysmDotImage; it touches a view, so run it on the UI thread.
 */
final class HideSysmDotTask implements Runnable {
    final MyAccountActivity activity;

    HideSysmDotTask(MyAccountActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.sysmDotImage.setVisibility(View.GONE);
    }
}
