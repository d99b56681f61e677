/*
 * Returns the time popup to the current month, the reverse of the next-month link. From today it
 * titles the popup with this month, hides the prev link, and shows the next link labelled with the
 * following month. It then steps the calendar back.
 */
package com.soldenia.specialist.ui.view;

import android.view.View;

import java.util.Calendar;

/**
 * Back to the current month: the title names it and the link names the next month.
 */
final class PrevMonthClickListener implements View.OnClickListener {
    private final ModifyTimePopupWindow popup;

    PrevMonthClickListener(ModifyTimePopupWindow dialog) {
        this.popup = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 日期要从当前月重新计算
        this.popup.currentCalendar = Calendar.getInstance();
        this.popup.prevMonthView.setVisibility(View.GONE);
        this.popup.nextMonthView.setVisibility(View.VISIBLE);
        this.popup.currentMonthView.setText(this.popup.yearMonthFormat.format(this.popup.currentCalendar.getTime()));
        // The title is set before one month is added, so a single Calendar gives today's month to
        // the title and the following month to the link.
        this.popup.currentCalendar.add(Calendar.MONTH, 1);
        this.popup.nextMonthView.setText(this.popup.monthFormat.format(this.popup.currentCalendar.getTime()));
        this.popup.calendar.previousMonth();
        // Only forward navigation is enabled in this state.
        this.popup.calendar.setNextEnabled(true);
        this.popup.calendar.setPreviousEnabled(false);
    }
}
