package com.soldenia.specialist.ui;

import android.widget.AbsListView;


final class PatitentRecordsScrollListener implements android.widget.AbsListView.OnScrollListener {

	
	
	
	
	
final PatitentRecordsActivity activity;
	
	PatitentRecordsScrollListener(PatitentRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Requests more records only after scrolling stops near the end, allLoaded is false and no
		// later batch is still loading.
		// The footer shows its loading state first.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.atListEnd && !activity.allLoaded && !activity.pageLoading){
			PatitentRecordsActivity.showFooterLoading(activity);
			PatitentRecordsActivity.requestPage(activity, activity.adapter.getRecords().get(activity.adapter.getRecords().size() == 0 ? 0 : activity.adapter.getRecords().size() - 1).getId());
		} 
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Near-end test. With 20 items, first 12 plus 7 visible gives 19, which is at least 19. An
		// empty list gives false.
		activity.atListEnd = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1) ;
	}
}
