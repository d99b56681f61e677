/*
 * Builds the swipe menu for a row of the time-update list. It adds one red item whose width comes
 * from the activity. Because it is the only item, it is always menu index 0, which
 * JhTimeUpdateMenuItemListener handles.
 */
package com.soldenia.specialist.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.soldenia.patient.swipemenulistview.SwipeMenu;
import com.soldenia.patient.swipemenulistview.SwipeMenuCreator;
import com.soldenia.patient.swipemenulistview.SwipeMenuItem;

final class JhTimeUpdateMenuCreator implements SwipeMenuCreator {
    final JhTimeUpdateActivity owner;

    JhTimeUpdateMenuCreator(JhTimeUpdateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem swipeDeleteItem = new SwipeMenuItem(owner.getApplicationContext());
        // The colour is red 249, green 63, blue 37, fully opaque.
        swipeDeleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                0x3F, 0x25)));
        swipeDeleteItem.setWidth(JhTimeUpdateActivity.menuWidthPx(owner));
        swipeDeleteItem.applyDefaults();
        menu.addMenuItem(swipeDeleteItem);
    }
}
