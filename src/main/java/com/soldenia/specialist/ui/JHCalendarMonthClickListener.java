/*
 * Month-step action for JHCalendar that does not change the month itself: it clicks the previous
 * or next month view of the screen hosting the calendar, so the host's own handlers make the
 * change. The type of owner.context decides whether those views come from the popup or from the
 * activity.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.ui.view.ModifyTimePopupWindow;

/**
 * Index 0 steps to the previous month and index 1 to the next. Any other index does nothing.
 */
final class JHCalendarMonthClickListener implements View.OnClickListener {
    private final int index;
    final JHCalendar owner;

    JHCalendarMonthClickListener(JHCalendar owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // In the date editor the calendar sits in the activity's popup, whose month links are
        // used the same way.
        if (owner.context instanceof JhTimeUpdateActivity) {
            ModifyTimePopupWindow popup = ((JhTimeUpdateActivity) owner.context).getPopupView();
            // A null popup leaves the click unused; the method still returns without trying the
            // other host.
            if (popup != null && index == 0) {
                popup.getPrevMonthView().performClick();
            } else if (popup != null && index == 1) {
                popup.getNextMonthView().performClick();
            }
            return;
        }
        if (index == 0) {
            // Otherwise owner.context is a MySettingJhfwActivity. performClick reuses that
            // activity's own month handlers.
            if (((MySettingJhfwActivity) owner.context).getPrevMonthText() != null) {
                ((MySettingJhfwActivity) owner.context).getPrevMonthText().performClick();
            }
        }else if (index == 1) {
            if (((MySettingJhfwActivity) owner.context).getNextMonthText() != null) {
                ((MySettingJhfwActivity) owner.context).getNextMonthText().performClick();
            }
        }
    }
}
