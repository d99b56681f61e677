/*
 * Locks the message input: makes sure the widget panel is showing, then disables the picture,
 * quote, voice and more buttons and the text field.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.R;

final class MessageDetailDisableTask implements Runnable {
   MessageDetailDisableTask(MessageDetailActivity2 paramMessageDetailActivity2) {
	   activity = paramMessageDetailActivity2;
   }

   final MessageDetailActivity2 activity;

   public final void run() {

	   // The panel is opened only when it is GONE, and the more icon switches to btn_up to match;
	   // an INVISIBLE panel is left as it is.
	   if (activity.widgetLayout.getVisibility() == View.GONE) {
	       activity.widgetLayout.setVisibility(View.VISIBLE);
	       activity.moreBtn.setImageResource(R.drawable.btn_up);
	   }

	   activity.pictureBtn.setEnabled(false);
	   activity.quoteBtn.setEnabled(false);
	   activity.voiceBtn.setEnabled(false);
	   activity.moreBtn.setEnabled(false);
	   activity.contentEdit.setEnabled(false);

   }
}
