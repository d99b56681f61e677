/*
 * A Runnable bound to one MyAccountActivity. It reads that activity's context field only when run
 * executes; apart from that it touches only static GlobalApplication state.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.AppSettings;

final class ExitAppTask implements Runnable {
    final MyAccountActivity activity;

    ExitAppTask(MyAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes every tracked activity and resets the open count in memory and in saved settings.
     */
    public final void run() {
        GlobalApplication.finishAllActivities();
        GlobalApplication.unreadCount = 0;
        AppSettings.saveOpenCount(this.activity.context, 0);
    }
}
