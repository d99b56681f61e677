/*
 * Returns MySettingJhfwActivity's calendar view to the current month, the counterpart of
 * NextMonthClickListener: it shows the next-month link, hides the previous-month link and allows
 * only forward navigation.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import java.util.Calendar;

/**
 * Shows the current month as title with the next month's name as the link.
 */
final class PrevMonthClickListener implements View.OnClickListener {
	final MySettingJhfwActivity activity;

	PrevMonthClickListener(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		/**
		 * 由于这里是在对时间进行加法，所以必须在初始化则是进行复位calendar操作
		 */
		activity.calendar = Calendar.getInstance();

		activity.prevMonthText.setVisibility(View.GONE);
		activity.nextMonthText.setVisibility(View.VISIBLE);

		// The title is read from today before the add; e.g. a click in March titles March and
		// links April.
		activity.monthTitleText.setText(activity.monthTitleFormat.format(activity.calendar.getTime()));

		// Added only after the title is set, so the link shows next month.
		activity.calendar.add(Calendar.MONTH, 1);
		activity.nextMonthText.setText(activity.monthFormat.format(activity.calendar.getTime()));
		activity.calendarView.previousMonth();

		// Only forward navigation is enabled in this state.
		activity.calendarView.setNextEnabled(true);
		activity.calendarView.setPreviousEnabled(false);
		activity.hideInput();
	}
}
