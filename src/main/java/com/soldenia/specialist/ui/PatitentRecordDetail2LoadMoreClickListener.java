/*
 * On a click of the load-more footer, it shows the footer's loading state and requests records
 * older than the last message in the adapter.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class PatitentRecordDetail2LoadMoreClickListener implements android.view.View.OnClickListener {

	 final PatitentRecordDetailActivity2 activity; PatitentRecordDetail2LoadMoreClickListener(PatitentRecordDetailActivity2 activity) { this.activity = activity; }
	
	@Override
	public final void onClick(View v) {
		PatitentRecordDetailActivity2.showFooterLoading(activity);
			// The id of the last loaded message is the cursor for the next request. The message
			// list must be non-empty, because get(0) on an empty list throws.
			PatitentRecordDetailActivity2.requestPage(activity, activity.adapter.getMessages().get(activity.adapter.getMessages().size() == 0 ? 0 : activity.adapter.getMessages().size() - 1).getId());
	}
}
