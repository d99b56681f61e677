/*
 * Loads more messages when scrolling stops at the end of the list and allLoaded is false. The
 * cursor is the id of the last message the adapter holds.
 */
package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class PatitentRecordDetail2ScrollListener implements android.widget.AbsListView.OnScrollListener {

	  final PatitentRecordDetailActivity2 activity; PatitentRecordDetail2ScrollListener(PatitentRecordDetailActivity2 activity) { this.activity = activity; }
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Unlike the ratings listener, this condition reads no in-progress flag, so each idle stop
		// at the end can issue a request.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.atListEnd && !activity.allLoaded){
			PatitentRecordDetailActivity2.showFooterLoading(activity);
			// With no messages there is no cursor, so no request is sent, even though the footer
			// already shows loading.
			if(activity.adapter.getMessages().size()>0)
				PatitentRecordDetailActivity2.requestPage(activity, activity.adapter.getMessages().get(activity.adapter.getMessages().size() == 0 ? 0 : activity.adapter.getMessages().size() - 1).getId());
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This is true once the visible range is within one item of the total, for example first
		// 5, visible 10, total 16. It is never true for an empty list.
		activity.atListEnd = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1) ;
	}
}
