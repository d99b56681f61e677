/*
 * Hides both doctorUpdateLayout and llTelephone3 in one UI step, so neither section stays visible.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class VideoDetailHideLayoutsRunnable implements Runnable {
 final VideoDetailActivity activity;
 
 VideoDetailHideLayoutsRunnable(VideoDetailActivity activity) {
  this.activity = activity;
 }
 
 @Override
 public final void run() {
  activity.doctorUpdateLayout.setVisibility(View.GONE);
  activity.llTelephone3.setVisibility(View.GONE);
 }
}
