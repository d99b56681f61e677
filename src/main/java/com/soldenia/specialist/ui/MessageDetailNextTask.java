package com.soldenia.specialist.ui;

import com.soldenia.specialist.domain.MessageDetailNew;

final class MessageDetailNextTask implements Runnable {
   MessageDetailNextTask(MessageDetailActivity2 paramMessageDetailActivity2) {
	   activity = paramMessageDetailActivity2;
   }

   final MessageDetailActivity2 activity;

   public final void run() {
	   // The first loaded message's id is the paging anchor, so the adapter must hold at least one
	   // message.
	   activity.queryMessages(activity.consultation.getFromUser().getId(), ((MessageDetailNew) activity.adapter.getData().get(0)).getId());
   }
}
