/*
 * Tracks whether the list is scrolled to its end, and on an idle stop there requests the next
 * batch using the last message's id as the cursor.
 */
package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class PatitentRecordDetailScrollListener implements android.widget.AbsListView.OnScrollListener {

	
	
	
	
final PatitentRecordDetailActivity activity;
	
	PatitentRecordDetailScrollListener(PatitentRecordDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Requests more records only after scrolling stops near the end and allLoaded is false.
		// The footer shows its loading state first.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.atListEnd && !activity.allLoaded){
			PatitentRecordDetailActivity.showFooterLoading(activity);
			// The adapter must hold at least one message here, or get(0) throws.
			PatitentRecordDetailActivity.requestPage(activity, activity.adapter.getMessages().get(activity.adapter.getMessages().size() == 0 ? 0 : activity.adapter.getMessages().size() - 1).getId());
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// atListEnd is recomputed on every scroll callback and is true within one item of the end.
		// For example, first 0, visible 9, total 10 gives 9 >= 9.
		activity.atListEnd = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1) ;
	}
}
