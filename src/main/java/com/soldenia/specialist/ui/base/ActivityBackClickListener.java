/*
 * Routes each click on the view it is attached to into the held activity's onBackPressed, so that
 * view works as a back button.
 */
package com.soldenia.specialist.ui.base;

import android.view.View;

final class ActivityBackClickListener implements View.OnClickListener {

	final BaseActivity activity;

	ActivityBackClickListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.onBackPressed();
	}
}
