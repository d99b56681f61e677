/*
 * Runnable that sets MessageDetailActivity2's bottomLayout to GONE, so it also stops taking up
 * layout space.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class MessageDetailHideTask implements Runnable
{
  MessageDetailHideTask(MessageDetailActivity2 paramMessageDetailActivity2)
  {
	  activity = paramMessageDetailActivity2;
  }

  final MessageDetailActivity2 activity;
  public final void run()
  {
      activity.bottomLayout.setVisibility(View.GONE);
  }
}
