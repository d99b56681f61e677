/*
 * A click handler that does nothing. Attaching it still makes the view clickable, so taps stop at
 * this view.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class RegActivity0EmptyClickListener implements android.view.View.OnClickListener {

	
	
	
	
	
final RegActivity0 activity;
	
	RegActivity0EmptyClickListener(RegActivity0 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
	}
}
