/*
 * Hides footLayout; it does the same as VideoDetailHideFootAltRunnable.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class VideoDetailHideFootRunnable implements Runnable {
 final VideoDetailActivity activity;
 
 VideoDetailHideFootRunnable(VideoDetailActivity activity) {
  this.activity = activity;
 }
 
 @Override
 public final void run() {
  activity.footLayout.setVisibility(View.GONE);
 }
}
