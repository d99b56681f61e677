/*
 * Swaps doctorUpdateLayout for llTelephone3, hiding the first and showing the second in one UI
 * step.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class VideoDetailShowTelephoneRunnable implements Runnable {
 final VideoDetailActivity activity;
 
	 VideoDetailShowTelephoneRunnable(VideoDetailActivity activity) {
	  this.activity = activity;
	 }
	 
	 @Override
	 public final void run() {
	  activity.doctorUpdateLayout.setVisibility(View.GONE);
	  activity.llTelephone3.setVisibility(View.VISIBLE);
	 }
}
