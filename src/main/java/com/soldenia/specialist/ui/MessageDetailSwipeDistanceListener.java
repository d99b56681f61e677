/*
 * Sets refreshLayout's pull-to-refresh trigger distance once layout has sized its parent, then
 * unregisters itself so it runs only once.
 */
package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;


final class MessageDetailSwipeDistanceListener implements ViewTreeObserver.OnGlobalLayoutListener {
	MessageDetailSwipeDistanceListener(MessageDetailActivity2 paramMessageDetailActivity2) {
		activity = paramMessageDetailActivity2;
	}

	final MessageDetailActivity2 activity;

	@SuppressLint("NewApi")
	public final void onGlobalLayout() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		View parent = (View) activity.refreshLayout.getParent();

		// The smaller of 60% of the parent height and 150 dp, cut to whole pixels; e.g. a 1000 px
		// parent at density 3 gives min(600, 450) = 450.
		float distance = Math.min(0.6F * parent.getHeight(),
				metrics.density * 150.0F);
		// Override the pull distance that triggers a refresh
		activity.refreshLayout.setDistanceToTriggerSync((int) distance);

		activity.refreshLayout.getViewTreeObserver()
				.removeOnGlobalLayoutListener(this);
	}
}
