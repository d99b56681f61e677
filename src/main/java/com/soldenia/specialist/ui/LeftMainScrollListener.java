package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class LeftMainScrollListener implements AbsListView.OnScrollListener {
   final LeftMainActivity activity;

   LeftMainScrollListener(LeftMainActivity paramLeftMainActivity)
   {
      activity = paramLeftMainActivity;
   }

   public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
   {
      // Loads the next page only when scrolling has stopped at the list end, the ratings are
      // not marked exhausted and no next page is still loading.
      if ((paramInt == 0) && (activity.atListEnd) && (!activity.noMoreRatings) && (!activity.ratingsLoading))
      {
         activity.showLoadingFooter();
         activity.footerPageIndex = (1 + activity.footerPageIndex);
         activity.loadRatings(activity.footerPageIndex);
      }
   }

   public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
   {
	   // The list counts as at its end once the last visible row reaches the last or second-last
	   // item. For example, 5 + 6 >= 12 - 1. An empty list never counts.
	   activity.atListEnd = ((paramInt3 > 0) && (paramInt1 + paramInt2 >= -1 + paramInt3));
   }
}
