/*
 * Click handler that makes a view act as a back button by calling onBackPressed on the activity
 * given to the constructor.
 */
package com.soldenia.specialist.ui.base;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	
	final BaseActivity activity;

	BackClickListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.onBackPressed();
	}
}
