/*
 * Runnable bound to one MyAccountActivity; setting GONE also frees the dot's layout space, and the
 * field is read only when run.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class HideGrzlDotTask implements Runnable {
    final MyAccountActivity activity;

    HideGrzlDotTask(MyAccountActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Hides grzlDotImage; it touches a view, so run it on the UI thread.
        this.activity.grzlDotImage.setVisibility(View.GONE);
    }
}
