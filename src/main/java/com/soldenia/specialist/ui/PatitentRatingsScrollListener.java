/*
 * Drives paged loading of ratings. onScroll keeps atListEnd up to date. When scrolling stops at
 * the end, and allLoaded and pageLoading are both false, the footer switches to loading, page is
 * advanced and that page is requested.
 */
package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class PatitentRatingsScrollListener implements android.widget.AbsListView.OnScrollListener {

	
	
	
	
	
final PatitentRatingsActivity activity;
	
	PatitentRatingsScrollListener(PatitentRatingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当停止滚动时
		if (scrollState == SCROLL_STATE_IDLE && activity.atListEnd && !activity.allLoaded && !activity.pageLoading) {
			PatitentRatingsActivity.showFooterLoading(activity);
			// The page is incremented before the request, so requestPage receives the number of
			// the next page.
			activity.page++;
			PatitentRatingsActivity.requestPage(activity, activity.page);
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The end counts as reached when the visible range comes within one item of the total. For
		// example, first 10, visible 9, total 20 gives 19 >= 19, which is true. An empty list is
		// never at the end.
		activity.atListEnd = totalItemCount > 0
				&& (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
	}
}
