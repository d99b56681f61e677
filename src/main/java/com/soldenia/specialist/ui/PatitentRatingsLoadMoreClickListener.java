package com.soldenia.specialist.ui;

import android.view.View;

final class PatitentRatingsLoadMoreClickListener implements android.view.View.OnClickListener {

	
	
	
	
	
final PatitentRatingsActivity activity;
	
	PatitentRatingsLoadMoreClickListener(PatitentRatingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The footer shows its loading state before page is advanced and requested.
		PatitentRatingsActivity.showFooterLoading(activity);
		activity.page++;
		PatitentRatingsActivity.requestPage(activity, activity.page);
	}
}
