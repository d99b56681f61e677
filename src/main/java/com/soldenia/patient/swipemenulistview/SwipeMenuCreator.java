/*
 * With no creator set, each row gets an empty menu.
 */
package com.soldenia.patient.swipemenulistview;

/**
 * Builds the menu items of one row. SwipeMenuListView calls it once for each row view it creates.
 */
public interface SwipeMenuCreator
{

    public abstract void create(SwipeMenu menu);
}
