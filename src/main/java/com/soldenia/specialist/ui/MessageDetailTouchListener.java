/*
 * Any touch on the attached view hides the soft keyboard. Returning false leaves the event
 * unconsumed, so scrolling and clicks still work.
 */
package com.soldenia.specialist.ui;

import android.view.MotionEvent;
import android.view.View;

final class MessageDetailTouchListener implements View.OnTouchListener {
	MessageDetailTouchListener(MessageDetailActivity2 paramMessageDetailActivity2)  {
		  activity = paramMessageDetailActivity2;
	}

	 final MessageDetailActivity2 activity;
	 public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	 {
	      MessageDetailActivity2.hideSoftInput(activity);
	      return false;
	 }
}
