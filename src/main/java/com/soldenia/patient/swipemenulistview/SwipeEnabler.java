/*
 * Implemented by OpenState, which answers from its row's open flag.
 */
package com.soldenia.patient.swipemenulistview;

/**
 * Tells a SwipeMenuView whether its menu may take clicks, which is while the row's menu is open.
 */
public interface SwipeEnabler
{

    public abstract boolean isEnabled();
}
