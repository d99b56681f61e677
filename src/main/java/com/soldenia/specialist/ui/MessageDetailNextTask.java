package com.soldenia.specialist.ui;

final class MessageDetailNextTask implements Runnable {
   MessageDetailNextTask(MessageDetailActivity2 paramMessageDetailActivity2) {
	   activity = paramMessageDetailActivity2;
   }

   final MessageDetailActivity2 activity;

   public final void run() {
	   // The first loaded message's id is the paging anchor; with no message there is nothing
	   // older to ask for.
	   if (activity.adapter.getMessages().size() == 0) {
		   activity.refreshLayout.setRefreshing(false);
		   return;
	   }
	   MessageDetailActivity2.requestHistoryMessages(activity, activity.consultation.getFromUser().getId(), activity.adapter.getMessages().get(0).getId());
   }
}
