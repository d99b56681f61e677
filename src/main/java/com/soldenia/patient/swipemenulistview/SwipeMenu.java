/*
 * Holds one row's Context and item list. SwipeMenuListView makes one for each new row view and
 * passes it to the creator, which fills it through addMenuItem before the menu view is built from
 * it.
 */
package com.soldenia.patient.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's menu, in the order they were added; an item's index is its position here.
 */
public final class SwipeMenu
{

    public SwipeMenu(Context context)
    {
        this.context = context;
        items = new ArrayList<SwipeMenuItem>();
    }

    public final void addMenuItem(SwipeMenuItem item)
    {
        items.add(item);
    }

    public final Context getContext()
    {
        return context;
    }

    public final List<SwipeMenuItem> getMenuItems()
    {
        // Returns the list itself, not a copy, so changes made through it show in the menu.
        return items;
    }

    private Context context;
    private List<SwipeMenuItem> items;
}
