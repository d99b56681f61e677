/*
 * Moves the time popup from the current month to the next. The month is recomputed from today. The
 * next link is hidden, and the prev link is shown and labelled with this month. The popup is
 * titled with next month, and the calendar is stepped forward.
 */
package com.soldenia.specialist.ui.view;

import android.view.View;

import java.util.Calendar;

/**
 * On to the next month: the title names it and the link names the current month.
 */
final class NextMonthClickListener implements View.OnClickListener {
    private final ModifyTimePopupWindow popup;

    NextMonthClickListener(ModifyTimePopupWindow dialog) {
        this.popup = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 日期要从当前月重新计算
        this.popup.currentCalendar = Calendar.getInstance();
        this.popup.nextMonthView.setVisibility(View.GONE);
        this.popup.prevMonthView.setVisibility(View.VISIBLE);
        this.popup.prevMonthView.setText(this.popup.monthFormat.format(this.popup.currentCalendar.getTime()));
        // The month is added after the link is labelled, so one Calendar gives this month to the
        // link and the following month to the title, including across a December to January
        // change.
        this.popup.currentCalendar.add(Calendar.MONTH, 1);
        this.popup.currentMonthView.setText(this.popup.yearMonthFormat.format(this.popup.currentCalendar.getTime()));
        this.popup.calendar.nextMonth();
        // Only backward navigation is enabled in this state.
        this.popup.calendar.setNextEnabled(false);
        this.popup.calendar.setPreviousEnabled(true);
    }
}
