package com.soldenia.specialist.ui;

import android.view.View;

final class PatitentRatingsLoadMoreClickListener implements android.view.View.OnClickListener {

	
	
	
	
	
final PatitentRatingsActivity activity;
	
	PatitentRatingsLoadMoreClickListener(PatitentRatingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Pending requests are cancelled before page is advanced, so only the new page request
		// stays in flight.
		activity.cancelRequests();
		activity.page++;
		activity.loadPage(activity.page);
	}
}
