/*
 * Hides the activity's footLayout when run, typically when posted to the UI thread.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class VideoDetailHideFootAltRunnable implements Runnable {
 final VideoDetailActivity activity;
 
 VideoDetailHideFootAltRunnable(VideoDetailActivity activity) {
  this.activity = activity;
 }
 
 @Override
 public final void run() {
  activity.footLayout.setVisibility(View.GONE);
 }
}
