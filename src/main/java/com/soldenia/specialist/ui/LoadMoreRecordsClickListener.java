/*
 * Loads the next page of medical records on click, using the id of the last record shown as the
 * starting point.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.domain.MedialRecords;

/**
 * 加载更多病历
 */
final class LoadMoreRecordsClickListener implements View.OnClickListener {
	final PatientActivity activity;

	LoadMoreRecordsClickListener(PatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showLoading();
		// With no records yet, the loading indicator is shown but no request is made.
		if (activity.adapter.getRecords().size() > 0) {
			MedialRecords last = activity.adapter.getRecords().get(
					activity.adapter.getRecords().size() == 0 ? 0 : activity.adapter.getRecords().size() - 1);
			activity.loadMedialRecords(last.getId());
		}
	}
}
