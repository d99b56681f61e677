/*
 * Puts a batch of earlier messages at the head of MessageDetailActivity2's adapter, then clears
 * refreshLayout's refreshing state so its indicator stops.
 */
package com.soldenia.specialist.ui;

import java.util.ArrayList;

final class MessageDetailAppendTask implements Runnable {
   MessageDetailAppendTask(MessageDetailActivity2 paramMessageDetailActivity2, ArrayList paramArrayList) {
	   activity = paramMessageDetailActivity2;
	   list = paramArrayList;
   }

   final MessageDetailActivity2 activity;
   final private ArrayList list;

   public final void run() {
	   activity.adapter.prependMessages(list);
	   list.size();
	   activity.refreshLayout.setRefreshing(false);
   }
}
