package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class LeftMainScrollListener implements AbsListView.OnScrollListener {
   final LeftMainActivity activity;

   LeftMainScrollListener(LeftMainActivity paramLeftMainActivity)
   {
      activity = paramLeftMainActivity;
   }

   public final void onScrollStateChanged(AbsListView view, int scrollState)
   {
      // Loads the next page only when scrolling has stopped at the list end, the ratings are
      // not marked exhausted and no next page is still loading.
      if ((scrollState == SCROLL_STATE_IDLE) && (activity.atListEnd) && (!activity.noMoreRatings) && (!activity.ratingsLoading))
      {
         activity.showLoadingFooter();
         activity.footerPageIndex = (1 + activity.footerPageIndex);
         activity.loadRatings(activity.footerPageIndex);
      }
   }

   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
   {
	   // The list counts as at its end once the last visible row reaches the last or second-last
	   // item. For example, 5 + 6 >= 12 - 1. An empty list never counts.
	   activity.atListEnd = ((totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1));
   }
}
