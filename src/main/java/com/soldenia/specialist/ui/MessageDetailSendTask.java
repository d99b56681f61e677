package com.soldenia.specialist.ui;

final class MessageDetailSendTask implements Runnable {
   MessageDetailSendTask(MessageDetailActivity2 paramMessageDetailActivity2) {
	   activity = paramMessageDetailActivity2;
   }

   final MessageDetailActivity2 activity;

   /**
    * Sends the current text as type "1" with mediaPath as a file URI.
    */
   public final void run() {
	   activity.sendMessage(activity.contentEdit.getEditableText().toString(), "1", "file://"+ activity.mediaPath);
   }
}
