/*
 * Sets how far swipeRefreshRatings must be pulled before a refresh fires, once layout has given
 * its parent a height. The value is written by reflection into SwipeRefreshLayout's private field,
 * and the listener then removes itself.
 */
package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

final class LeftMainSwipeDistanceListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final LeftMainActivity activity;

   LeftMainSwipeDistanceListener(LeftMainActivity paramLeftMainActivity) {
      activity = paramLeftMainActivity;
   }

   @SuppressLint("NewApi")
   public final void onGlobalLayout() {
      DisplayMetrics dm = activity.getResources().getDisplayMetrics();
      View parent = (View) activity.swipeRefreshRatings.getParent();
      // The smaller of 60% of the parent height and 150 dp; e.g. a 400 px parent at density 2
      // gives min(240, 300) = 240 px.
      float distance = Math.min(0.6F * parent.getHeight(), dm.density * 150.0F);
      try {
         // Override the pull distance that triggers a refresh
         Field field = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
         field.setAccessible(true);
         field.setFloat(activity.swipeRefreshRatings, distance);
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Removal also runs after a failed reflection step, so this code does not repeat on later
      // layout passes.
      activity.swipeRefreshRatings.getViewTreeObserver().removeOnGlobalLayoutListener(this);
   }
}
