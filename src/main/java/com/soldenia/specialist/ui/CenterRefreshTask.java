/*
 * Runnable that calls CenterActivity2.loadAllConsultations, so a reload can be posted or scheduled
 * as a task.
 */
package com.soldenia.specialist.ui;

final class CenterRefreshTask implements Runnable {
   CenterRefreshTask(CenterActivity2 activity) {
	   this.activity = activity;
   }

   final CenterActivity2 activity;

   public final void run() {
	   activity.loadAllConsultations();
   }
}
