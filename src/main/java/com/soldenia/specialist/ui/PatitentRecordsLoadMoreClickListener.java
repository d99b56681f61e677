/*
 * When the load-more footer is clicked, it shows the footer's loading state and requests the
 * records after the last one the adapter holds.
 */
package com.soldenia.specialist.ui;

import android.view.View;


final class PatitentRecordsLoadMoreClickListener implements android.view.View.OnClickListener {

	
	
	
	
	
final PatitentRecordsActivity activity;
	
	PatitentRecordsLoadMoreClickListener(PatitentRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PatitentRecordsActivity.showFooterLoading(activity);
			// The last record's id is the paging cursor. An empty record list makes get(0) throw,
			// so at least one record must be loaded.
			PatitentRecordsActivity.requestPage(activity, activity.adapter.getRecords().get(activity.adapter.getRecords().size() == 0 ? 0 : activity.adapter.getRecords().size() - 1).getId());
	}
}
