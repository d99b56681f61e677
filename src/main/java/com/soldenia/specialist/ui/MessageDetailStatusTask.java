/*
 * Sets the open consultation's status to 1 on the in-memory object, then calls updateButtonStates
 * so the buttons follow the new status.
 */
package com.soldenia.specialist.ui;

final class MessageDetailStatusTask implements Runnable {
   MessageDetailStatusTask(MessageDetailActivity2 paramMessageDetailActivity2) {
	   activity = paramMessageDetailActivity2;
   }

   final MessageDetailActivity2 activity;

   public final void run() {
	   activity.consultation.setStatus(1);
       activity.updateButtonStates();
   }
}
