/*
 * Back-button click handler for a BaseFragmentActivity: it runs the activity's back handling, then
 * sets the open_main and close_next transition animations.
 */
package com.soldenia.specialist.ui.base;

import android.view.View;

import com.soldenia.specialist.R;

final class FragmentActivityBackClickListener implements View.OnClickListener {
	
	final BaseFragmentActivity activity;

	FragmentActivityBackClickListener(BaseFragmentActivity baseFragmentActivity) {
		this.activity = baseFragmentActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.onBackPressed();
		this.activity.overridePendingTransition(R.anim.open_main, R.anim.close_next);
	}
}
