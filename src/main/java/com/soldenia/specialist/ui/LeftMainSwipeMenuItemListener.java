package com.soldenia.specialist.ui;

import com.soldenia.patient.swipemenulistview.SwipeMenuListView;
import com.soldenia.specialist.domain.GetNotices;

final class LeftMainSwipeMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
   final LeftMainActivity activity;

   LeftMainSwipeMenuItemListener(LeftMainActivity paramLeftMainActivity) {
      activity = paramLeftMainActivity;
   }

   /**
    * paramInt1 is the row position and paramInt2 the item index. Item 0 hands the notice to the
    * activity, removes the row, then shows the empty or list view by remaining count.
    */
   public final void onMenuItemClick(int paramInt1, int paramInt2) {
      GetNotices localGetNotices = activity.notices.get(paramInt1);
      switch(paramInt2) {
      default:
         break;
      case 0:
         activity.deleteNotice(localGetNotices);
         activity.notices.remove(paramInt1);
         activity.noticeAdapter.notifyDataSetChanged();
         if(activity.notices.size() <= 0) {
            activity.showNoticeEmpty();
         } else {
            activity.showNoticeList();
         }
      }
   }
}
