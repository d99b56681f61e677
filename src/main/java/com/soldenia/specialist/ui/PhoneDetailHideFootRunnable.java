/*
 * Hides the activity's layoutFoot; it does the same as PhoneDetailHideFootAltRunnable.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class PhoneDetailHideFootRunnable implements Runnable {

	
	
	
	
	
final PhoneDetailActivity activity;
	
	PhoneDetailHideFootRunnable(PhoneDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.layoutFoot.setVisibility(View.GONE);
	}
}
