/*
 * Builds the single swipe-menu item for LeftMainActivity's list: a fixed RGB background, a width
 * from ninetyDpInPx, and styling applied before the item joins the menu.
 */
package com.soldenia.specialist.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.soldenia.patient.swipemenulistview.SwipeMenu;
import com.soldenia.patient.swipemenulistview.SwipeMenuCreator;
import com.soldenia.patient.swipemenulistview.SwipeMenuItem;

final class LeftMainSwipeMenuCreator implements SwipeMenuCreator {
   final LeftMainActivity activity;

   LeftMainSwipeMenuCreator(LeftMainActivity paramLeftMainActivity) {
      activity = paramLeftMainActivity;
   }

   public final void create(SwipeMenu paramSwipeMenu) {
      // Created with the application context, not the activity.
      SwipeMenuItem localSwipeMenuItem = new SwipeMenuItem(activity.getApplicationContext());
      localSwipeMenuItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
      localSwipeMenuItem.setWidth(activity.ninetyDpInPx());
      localSwipeMenuItem.applyStyle();
      // Being the only item, it is index 0, the case that LeftMainSwipeMenuItemListener handles.
      paramSwipeMenu.addMenuItem(localSwipeMenuItem);
   }
}
