/*
 * On each broadcast it receives, reloads the open consultation's messages from MessageDetailDao,
 * replaces the adapter's list and jumps to the last row.
 */
package com.soldenia.specialist.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldenia.specialist.database.MessageDetailDao;

final class MessageDetailReceiver extends BroadcastReceiver {
   MessageDetailReceiver(MessageDetailActivity2 paramMessageDetailActivity2) {
	   activity = paramMessageDetailActivity2;
   }

   final MessageDetailActivity2 activity;
   public final void onReceive(Context context, Intent intent) {
	   activity.historyMessages = MessageDetailDao.getInstance().getByConsultation(activity.consultation.getId());
       activity.adapter.setMessages(activity.historyMessages);

       int i;
       // Selects the last index, e.g. 5 messages select row 4; an empty list selects 0.
       if (activity.adapter.getCount() > 0) {
    	   i = -1 + activity.adapter.getCount();
       } else {
    	   i = 0;
       }
       activity.messageList.setSelection(i);
   }
}
