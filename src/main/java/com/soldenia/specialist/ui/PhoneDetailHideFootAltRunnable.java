/*
 * Hides the activity's layoutFoot when run, typically when posted to the UI thread.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class PhoneDetailHideFootAltRunnable implements Runnable {

	
	
	
	
	
final PhoneDetailActivity activity;
	
	PhoneDetailHideFootAltRunnable(PhoneDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.layoutFoot.setVisibility(View.GONE);
	}
}
