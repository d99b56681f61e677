package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.domain.MessageDetailNew;

final class PatitentRecordDetailLoadMoreClickListener implements android.view.View.OnClickListener {

	
	
	
	
final PatitentRecordDetailActivity activity;
	
	PatitentRecordDetailLoadMoreClickListener(PatitentRecordDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.cancelRequests();
			// The id of the adapter's last item is passed to loadRecords as the point to continue
			// from.
			activity.loadRecords(((MessageDetailNew)activity.adapter.getItems().get(activity.adapter.getItems().size() == 0 ? 0 : activity.adapter.getItems().size() - 1)).getId());
	}
}
