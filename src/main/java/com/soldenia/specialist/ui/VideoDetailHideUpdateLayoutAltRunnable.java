/*
 * Hides the activity's doctorUpdateLayout, typically as a step posted to the UI thread.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class VideoDetailHideUpdateLayoutAltRunnable implements Runnable {
 final VideoDetailActivity activity;
 
 VideoDetailHideUpdateLayoutAltRunnable(VideoDetailActivity activity) {
  this.activity = activity;
 }
 
 @Override
 public final void run() {
  activity.doctorUpdateLayout.setVisibility(View.GONE);
 }
}
