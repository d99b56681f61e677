/*
 * When the load-more footer is clicked, it shows the footer's loading state and requests the
 * messages that follow the adapter's last message.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class PatitentRecordDetailLoadMoreClickListener implements android.view.View.OnClickListener {

	
	
	
	
final PatitentRecordDetailActivity activity;
	
	PatitentRecordDetailLoadMoreClickListener(PatitentRecordDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PatitentRecordDetailActivity.showFooterLoading(activity);
			// The last message's id is the paging cursor. get(0) is also used when the list is
			// empty, which then throws, so the list must hold at least one message.
			PatitentRecordDetailActivity.requestPage(activity, activity.adapter.getMessages().get(activity.adapter.getMessages().size() == 0 ? 0 : activity.adapter.getMessages().size() - 1).getId());
	}
}
