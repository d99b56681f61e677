package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class MessageDetailScrollListener implements AbsListView.OnScrollListener {
   MessageDetailScrollListener(MessageDetailActivity2 paramMessageDetailActivity2)  {
	   activity = paramMessageDetailActivity2;
  }
   final MessageDetailActivity2 activity;

   public final void onScrollStateChanged(AbsListView paramAbsListView, int scrollState) {
         // Acts only when scrolling stops at the list end while no load is running.
         if ((scrollState == SCROLL_STATE_IDLE) && (activity.atListEnd) && (!activity.isLoading)) {
        	 activity.adapter.getMessages().size();
        }
   }

   public final void onScroll(AbsListView paramAbsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
         // atListEnd is true when the last visible row reaches the last or second-last item. It
         // is never true for an empty list.
         activity.atListEnd = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= -1 + totalItemCount);
   }
}
