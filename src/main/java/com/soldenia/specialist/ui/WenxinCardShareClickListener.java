/*
 * Forwards a click on the share control to the activity's share method.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class WenxinCardShareClickListener implements android.view.View.OnClickListener {

	
	
	
	
	
final WenxinCardActivity activity;
	
	WenxinCardShareClickListener(WenxinCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.share();
	}
}
