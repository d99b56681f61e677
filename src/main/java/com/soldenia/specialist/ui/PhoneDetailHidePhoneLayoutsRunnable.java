/*
 * Hides both phoneLayout and layoutPhone3 together, so neither phone area stays on screen.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class PhoneDetailHidePhoneLayoutsRunnable implements Runnable {

	
	
	
	
	
final PhoneDetailActivity activity;
	
	PhoneDetailHidePhoneLayoutsRunnable(PhoneDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.phoneLayout.setVisibility(View.GONE);
		activity.layoutPhone3.setVisibility(View.GONE);
	}
}
