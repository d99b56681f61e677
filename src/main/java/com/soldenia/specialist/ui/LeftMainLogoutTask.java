/*
 * Runs on logout: calls GlobalApplication.finishAllActivities, then zeroes the unread count both
 * in the static field and through AppSettings.saveCount.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.AppSettings;

final class LeftMainLogoutTask implements Runnable {
   final LeftMainActivity activity;

   LeftMainLogoutTask(LeftMainActivity paramLeftMainActivity) {
      activity = paramLeftMainActivity;
   }

   public final void run() {
      GlobalApplication.finishAllActivities();
      GlobalApplication.unreadCount = 0;
      AppSettings.saveCount(activity.context, 0);
   }
}
