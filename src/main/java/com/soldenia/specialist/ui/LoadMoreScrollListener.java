/*
 * Fetches the next page of gift history when scrolling stops at the list end. The activity's
 * loading field holds the at-end flag set in onScroll.
 */
package com.soldenia.specialist.ui;

import android.widget.AbsListView;

/**
 * 滑动加载监听
 */
final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final MyTkjlActivity activity;

	LoadMoreScrollListener(MyTkjlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断是否可以加载更多
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.loading && !activity.allLoaded) {
			// 显示加载提示
			activity.showLoading();
			// 展示更多
			activity.currentPage++;
			// The page number goes up before the request, so currentPage holds the page being
			// fetched.
			activity.loadPresentHistory(activity.currentPage);
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The end test counts the last two rows, e.g. 10 items with 0 first and 9 visible gives 9
		// >= 9.
		activity.loading = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
	}

}
