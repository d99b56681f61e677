/*
 * Loads more medical records when a scroll comes to rest near the end of the list. onScroll tracks
 * whether the end is reached, and onScrollStateChanged reads that flag.
 */
package com.soldenia.specialist.ui;

import android.widget.AbsListView;

import com.soldenia.specialist.domain.MedialRecords;

/**
 * 滑动加载病历
 */
final class LoadMoreRecordsScrollListener implements
		AbsListView.OnScrollListener {
	final PatientActivity activity;

	LoadMoreRecordsScrollListener(PatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断是否可以加载更多
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& activity.atListEnd && !activity.allLoaded && !activity.pageLoading) {
			// 显示加载提示
			activity.showLoading();
			// 展示更多
			MedialRecords last = activity.adapter.getRecords().get(
					activity.adapter.getRecords().size() == 0 ? 0 : activity.adapter.getRecords().size() - 1);
			activity.loadMedialRecords(last.getId());
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
							   int visibleItemCount, int totalItemCount) {
		// "At end" includes the second-to-last row: for 20 items, first visible 12 and 7 visible,
		// 19 >= 19 is true.
		activity.atListEnd = totalItemCount > 0
				&& (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
	}
}
