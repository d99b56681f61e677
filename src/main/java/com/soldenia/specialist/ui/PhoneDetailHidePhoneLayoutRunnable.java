/*
 * Hides the activity's phoneLayout; it does the same as PhoneDetailHidePhoneLayoutAltRunnable.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class PhoneDetailHidePhoneLayoutRunnable implements Runnable {

	
	
	
	
	
final PhoneDetailActivity activity;
	
	PhoneDetailHidePhoneLayoutRunnable(PhoneDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.phoneLayout.setVisibility(View.GONE);
	}
}
