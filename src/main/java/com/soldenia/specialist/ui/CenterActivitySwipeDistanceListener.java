/*
 * Runs once, on the first global layout after it is registered, to set how far the user must pull
 * swipeRefresh2 before a refresh starts. The distance is the smaller of 60% of the parent view's
 * height and 150 density-independent pixels. For example, a 1000 px parent at density 2 gives
 * min(600, 300) = 300 px. The value is written into SwipeRefreshLayout's private field by
 * reflection, and then the listener removes itself.
 */
package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

final class CenterActivitySwipeDistanceListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

	
	
	
	
	
	final CenterActivity2 activity;
	
	CenterActivitySwipeDistanceListener(CenterActivity2 activity) {
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		
		final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The parent's height is only known once layout has run, which is why this work waits for
		// a global layout pass.
		final Float distanceToTriggerSync = Math.min(((View) activity.swipeRefresh2.getParent()).getHeight() * 0.6f, (metrics.density * 150));
		
		Field field;
		try {
			// This must match the support library's private field name exactly. If the field is
			// missing or cannot be set, the exception is caught and printed, and the library's
			// default distance stays in place.
			field = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
			field.setAccessible(true);
		    field.setFloat(activity.swipeRefresh2, distanceToTriggerSync);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Unregistering keeps later layout passes from recomputing the distance. This overload
		// exists only from API 16, which is why NewApi is suppressed.
		activity.swipeRefresh2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
