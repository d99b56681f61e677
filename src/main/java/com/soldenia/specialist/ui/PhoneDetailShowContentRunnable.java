/*
 * Hides phoneLayout and shows layoutPhone3, swapping one phone area for the other in a single UI
 * step.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class PhoneDetailShowContentRunnable implements Runnable {

	
	
	
	
	
final PhoneDetailActivity activity;
	
	PhoneDetailShowContentRunnable(PhoneDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.phoneLayout.setVisibility(View.GONE);
		activity.layoutPhone3.setVisibility(View.VISIBLE);
	}
}
