package com.soldenia.specialist.ui;

import com.soldenia.patient.swipemenulistview.SwipeMenuListView;

final class LeftMain2SwipeMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
   final LeftMainActivity activity;

   LeftMain2SwipeMenuItemListener(LeftMainActivity paramLeftMainActivity2) {
      activity = paramLeftMainActivity2;
   }

   public final void onMenuItemClick(int paramInt1, int paramInt2) {
      // A position outside the list throws here, before any removal.
      activity.notices.get(paramInt1);
      switch(paramInt2) {
      case 0:
         // Only item 0 acts. It removes the row and refreshes the adapter; no empty view is shown.
         activity.notices.remove(paramInt1);
         activity.noticeAdapter.notifyDataSetChanged();
      }

   }
}
