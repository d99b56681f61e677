/*
 * Handles taps on a row's swipe menu in LeftMainActivity: menu item 0 drops that row's notice from
 * the list and refreshes the adapter.
 */
package com.soldenia.specialist.ui;

import com.soldenia.patient.swipemenulistview.SwipeMenuListView;

final class LeftMain2SwipeMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
   final LeftMainActivity activity;

   LeftMain2SwipeMenuItemListener(LeftMainActivity paramLeftMainActivity2) {
      activity = paramLeftMainActivity2;
   }

   public final void onMenuItemClick(int position, int index) {
      activity.notices.get(position);
      switch(index) {
      case 0:
         // Only the in-memory list and the adapter change here; no deleteNotice call is made.
         activity.notices.remove(position);
         activity.noticeAdapter.notifyDataSetChanged();
      }

   }
}
