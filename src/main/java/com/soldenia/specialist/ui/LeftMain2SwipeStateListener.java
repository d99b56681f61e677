/*
 * Swipe listener that holds a LeftMainActivity reference and adds no code of its own to the
 * interface it implements.
 */
package com.soldenia.specialist.ui;

import com.soldenia.patient.swipemenulistview.SwipeMenuListView;

final class LeftMain2SwipeStateListener implements SwipeMenuListView.OnSwipeListener {
   final LeftMainActivity activity;

   LeftMain2SwipeStateListener(LeftMainActivity paramLeftMainActivity2) {
      activity = paramLeftMainActivity2;
   }
}
