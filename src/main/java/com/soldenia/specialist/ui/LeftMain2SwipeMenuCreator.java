/*
 * Fills a swipe menu for LeftMainActivity with one item. The item has a fixed RGB background and
 * the width returned by ninetyDpInPx, and it is styled before it is added.
 */
package com.soldenia.specialist.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.soldenia.patient.swipemenulistview.SwipeMenu;
import com.soldenia.patient.swipemenulistview.SwipeMenuCreator;
import com.soldenia.patient.swipemenulistview.SwipeMenuItem;

final class LeftMain2SwipeMenuCreator implements SwipeMenuCreator {
   final LeftMainActivity activity;

   LeftMain2SwipeMenuCreator(LeftMainActivity paramLeftMainActivity2) {
      activity = paramLeftMainActivity2;
   }

   public final void create(SwipeMenu paramSwipeMenu) {
      // Built on the application context rather than the activity itself.
      SwipeMenuItem localSwipeMenuItem = new SwipeMenuItem(activity.getApplicationContext());
      localSwipeMenuItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
      localSwipeMenuItem.setWidth(activity.ninetyDpInPx());
      localSwipeMenuItem.applyStyle();
      // This is the only item added, so it is index 0 in LeftMain2SwipeMenuItemListener.
      paramSwipeMenu.addMenuItem(localSwipeMenuItem);
   }
}
