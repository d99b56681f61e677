/*
 * Swipe listener that keeps a LeftMainActivity reference and adds no code of its own to the
 * interface it implements.
 */
package com.soldenia.specialist.ui;

import com.soldenia.patient.swipemenulistview.SwipeMenuListView;

final class LeftMainSwipeStateListener implements SwipeMenuListView.OnSwipeListener {
   final LeftMainActivity activity;

   LeftMainSwipeStateListener(LeftMainActivity paramLeftMainActivity) {
      activity = paramLeftMainActivity;
   }
}
