/*
 * Runnable bound to one MyAccountActivity; setting GONE also frees the dot's layout space, and the
 * field is read only when run.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class HideWzyjhDotTask implements Runnable {
    final MyAccountActivity activity;

    HideWzyjhDotTask(MyAccountActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Hides wzyjhDotImage; it touches a view, so run it on the UI thread.
        this.activity.wzyjhDotImage.setVisibility(View.GONE);
    }
}
