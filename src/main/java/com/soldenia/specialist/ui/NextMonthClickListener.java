/*
 * Moves the MySettingJhfwActivity calendar view one month forward and updates its month labels and
 * navigation buttons, always measured from today rather than from the month already shown.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import java.util.Calendar;

/**
 * Shows the next month as title with the current month's name as the link.
 */
final class NextMonthClickListener implements View.OnClickListener {
	final MySettingJhfwActivity activity;

	NextMonthClickListener(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 由于这里是在对时间进行加法，所以必须在初始化则是进行复位calendar操作
		activity.calendar = Calendar.getInstance();

		// After this click only the previous-month link is visible.
		activity.nextMonthText.setVisibility(View.GONE);
		activity.prevMonthText.setVisibility(View.VISIBLE);

		// Formatted before the add, so the link shows this month.
		activity.prevMonthText.setText(activity.monthFormat.format(activity.calendar.getTime()));

		// Calendar.add rolls the year over; e.g. a click in March gives the link March and the
		// title April, and a click in December titles January of the next year.
		activity.calendar.add(Calendar.MONTH, 1);
		// After the add, the title shows next month.
		activity.monthTitleText.setText(activity.monthTitleFormat.format(activity.calendar.getTime()));

		// The grid is moved first and the navigation flags are set afterwards.
		activity.calendarView.nextMonth();
		// Only backward navigation is enabled in this state.
		activity.calendarView.setNextEnabled(false);
		activity.calendarView.setPreviousEnabled(true);

		activity.hideInput();
	}
}
