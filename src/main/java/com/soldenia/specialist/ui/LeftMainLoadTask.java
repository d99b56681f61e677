/*
 * Runnable that reloads ratings from page 1 and leaves footerPageIndex unchanged.
 */
package com.soldenia.specialist.ui;

final class LeftMainLoadTask implements Runnable {
   final LeftMainActivity activity;

   LeftMainLoadTask(LeftMainActivity paramLeftMainActivity) {
      activity = paramLeftMainActivity;
   }

   public final void run() {
      activity.loadRatings(1);
   }
}
