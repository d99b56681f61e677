/*
 * Runnable form of MessageDetailReceiver's reload: reads the consultation's messages from
 * MessageDetailDao, sets them on the adapter and selects the last row, or row 0 when the list is
 * empty.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.database.MessageDetailDao;

final class MessageDetailRefreshTask implements Runnable {
   MessageDetailRefreshTask(MessageDetailActivity2 paramMessageDetailActivity2) {
	   activity = paramMessageDetailActivity2;
   }

   final MessageDetailActivity2 activity;

   public final void run() {
	   activity.historyMessages = MessageDetailDao.getInstance().getByConsultation(activity.consultation.getId());

       // historyMessages stays on the activity as well as in the adapter.
       activity.adapter.setMessages(activity.historyMessages);
       activity.historyMessages.size();

       int i;
       if (activity.adapter.getCount() > 0) {
             i = -1 + activity.adapter.getCount();
       } else {
             i = 0;
       }
       activity.messageList.setSelection(i);
   }
}
