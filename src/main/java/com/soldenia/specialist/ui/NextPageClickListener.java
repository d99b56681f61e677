/*
 * Shows the loading indicator, moves currentPage forward one, and requests that page of gift
 * history.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * 加载更多
 */
final class NextPageClickListener implements View.OnClickListener {
	final MyTkjlActivity activity;

	NextPageClickListener(MyTkjlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showLoading();
		activity.currentPage++;
		activity.loadPresentHistory(activity.currentPage);
	}
}
