/*
 * Handles a three-value result by sending its second string to the activity's chargeOrder,
 * resetting the answer notice count and returning focus to the input.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.callback.TripleCallback;

final class MessageDetailChargeCallback implements TripleCallback {
   MessageDetailChargeCallback(MessageDetailActivity2 paramMessageDetailActivity2) {
	   activity = paramMessageDetailActivity2;
   }

   final MessageDetailActivity2 activity;

   /**
    * The result code and first string are ignored. The second string goes to chargeOrder before
    * the input regains focus.
    */
   public final void onResult(int paramInt, String paramString1, String paramString2) {
         activity.chargeOrder(paramString2);

         MessageDetailActivity2.resetAnswerNoticeCount(activity);
         // setFocusable(true) comes first because requestFocus does nothing on a view that is not
         // focusable.
         activity.contentEdit.setFocusable(true);
         activity.contentEdit.requestFocus();
   }
}
