package com.soldenia.specialist.ui;

import com.soldenia.patient.swipemenulistview.SwipeMenuListView;
import com.soldenia.specialist.domain.GetNotices;

final class LeftMainSwipeMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
   final LeftMainActivity activity;

   LeftMainSwipeMenuItemListener(LeftMainActivity paramLeftMainActivity) {
      activity = paramLeftMainActivity;
   }

   /**
    * position is the row and index the menu item's index. Item 0 hands the notice to the
    * activity, removes the row, then shows the empty or list view by remaining count.
    */
   public final void onMenuItemClick(int position, int index) {
      GetNotices notice = activity.notices.get(position);
      switch(index) {
      default:
         break;
      case 0:
         activity.deleteNotice(notice);
         activity.notices.remove(position);
         activity.noticeAdapter.notifyDataSetChanged();
         if(activity.notices.size() <= 0) {
            activity.showNoticeEmpty();
         } else {
            activity.showNoticeList();
         }
      }
   }
}
