/*
 * Month view built entirely in code: a row of weekday names over a grid of TextViews, all cells
 * sharing one JHCalendarDayClickListener. refresh redraws the grid from shownMonth, markedDays,
 * slotMap and marksVisible, and every setter that changes one of these calls it. Taps reach the
 * host through onCalendarClickListener, whose default DayBridge drops them while locked. Flings
 * turn the month only through JHCalendarMonthClickListener, which drives the host screen's own
 * month links.
 */
package com.soldenia.specialist.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.specialist.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加号日历: one month as six weeks of day cells, Sunday first. dates[row][col] holds each cell's
 * yyyy-MM-dd, including the greyed days of the neighbouring months. Marked days are filled, and a
 * day with a time slot shows its label under the number.
 */
public class JHCalendar extends LinearLayout {

	/**
	 * 日期点击监听
	 */
	public interface OnDaySelectedListener {
		void onDaySelected(String day);
	}

	/**
	 * Receives the yyyy-MM-dd of a tapped cell (JHCalendarDayClickListener).
	 */
	public interface OnCalendarClickListener {
		void onCalendarClick(String date);
	}

	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Starts as the constructor's context; attachActivity may replace it, and
	 * JHCalendarMonthClickListener checks its type to find the host's month links.
	 */
	Context context;
	/**
	 * Rewritten by every refresh in the same row and column order as the cells, so a cell's
	 * position indexes its date.
	 */
	String[][] dates = new String[6][7];
	/**
	 * Not final, so it can be swapped; by default it forwards to daySelectedListener through
	 * DayBridge.
	 */
	OnCalendarClickListener onCalendarClickListener = new DayBridge(this);
	private OnDaySelectedListener daySelectedListener;
	/** 显示的月份（第一天） */
	private Calendar shownMonth = Calendar.getInstance();
	/**
	 * Keys are yyyy-MM-dd dates; drawing looks only at whether a key is present, and every value
	 * put here is 1.
	 */
	private Map<String, Integer> markedDays = new HashMap<String, Integer>();
	/**
	 * Kept by reference from the caller and may be null, which refresh checks for.
	 */
	private Map<String, String> slotMap = new HashMap<String, String>();
	private boolean marksVisible = true;
	private boolean locked = false;
	/**
	 * Flings toward the next month start allowed, toward the previous month disallowed, until the
	 * host calls the setters.
	 */
	private boolean nextEnabled = true;
	private boolean previousEnabled = false;
	private final JHCalendarMonthClickListener previousClick;
	private final JHCalendarMonthClickListener nextClick;
	private final LinearLayout weeks;
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public JHCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		previousClick = new JHCalendarMonthClickListener(this, 0);
		nextClick = new JHCalendarMonthClickListener(this, 1);
		// 44dp per day row, converted to pixels for this display: at density 2.0 that is 88 px,
		// and the weekday row gets half, 44 px.
		int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
				getResources().getDisplayMetrics());
		LinearLayout weekNames = new LinearLayout(context);
		for (String name : WEEK_NAMES) {
			weekNames.addView(newCell(name), new LayoutParams(0, cellHeight / 2, 1));
		}
		addView(weekNames);
		// The rows are the only children of weeks, and the cells the only children of a row, as
		// JHCalendarDayClickListener counts them.
		weeks = new LinearLayout(context);
		weeks.setOrientation(VERTICAL);
		JHCalendarDayClickListener dayClick = new JHCalendarDayClickListener(this);
		for (int row = 0; row < 6; row++) {
			LinearLayout week = new LinearLayout(context);
			for (int col = 0; col < 7; col++) {
				TextView cell = newCell("");
				cell.setOnClickListener(dayClick);
				week.addView(cell, new LayoutParams(0, cellHeight, 1));
			}
			weeks.addView(week);
		}
		addView(weeks);
		// From here on shownMonth stays on day 1; refresh relies on that to find the Sunday that
		// opens the first row.
		shownMonth.set(Calendar.DAY_OF_MONTH, 1);
		refresh();
	}

	private TextView newCell(String text) {
		TextView cell = new TextView(context);
		cell.setGravity(Gravity.CENTER);
		cell.setTextSize(13);
		cell.setText(text);
		return cell;
	}

	public final void attachActivity(MySettingJhfwActivity activity) {
		// Only this field changes; the views already built keep the context they were made with.
		this.context = activity;
	}

	/**
	 * Shows the month of the given day.
	 */
	public final void setSelectedDate(Date date) {
		// The day is reset to 1 right after, so only the month and year of the given date matter.
		shownMonth.setTime(date);
		shownMonth.set(Calendar.DAY_OF_MONTH, 1);
		refresh();
	}

	public final void setSlotMap(Map<String, String> slots) {
		slotMap = slots;
		refresh();
	}

	public final void setTimeSlots(Map<String, String> slots) {
		setSlotMap(slots);
	}

	/**
	 * While locked, taps on days are ignored.
	 */
	public final void setSelectionLocked(boolean locked) {
		this.locked = locked;
	}

	public final void setReadOnly(Boolean readOnly) {
		setSelectionLocked(readOnly);
	}

	public final void setMarksVisible(boolean visible) {
		marksVisible = visible;
		refresh();
	}

	/**
	 * false hides both fills and slot labels but keeps markedDays untouched.
	 */
	public final void setSelectionEnabled(Boolean enabled) {
		setMarksVisible(enabled);
	}

	/**
	 * Adds to the existing marks; nothing already marked is removed.
	 */
	public final void setMarkedDates(List<String> days) {
		for (String day : days) {
			markedDays.put(day, 1);
		}
		refresh();
	}

	public final void setOnDaySelectListener(OnDaySelectedListener listener) {
		daySelectedListener = listener;
	}

	public final void setOnDateClickListener(OnDaySelectedListener listener) {
		setOnDaySelectListener(listener);
	}

	/**
	 * Passes a tapped day on to the day listener, unless the calendar is locked.
	 */
	private static final class DayBridge implements OnCalendarClickListener {
		private final JHCalendar owner;

		DayBridge(JHCalendar owner) {
			this.owner = owner;
		}

		@Override
		public void onCalendarClick(String date) {
			if (!owner.locked && owner.daySelectedListener != null) {
				owner.daySelectedListener.onDaySelected(date);
			}
		}
	}

	/**
	 * The marked days, each as yyyy-MM-dd.
	 */
	public final List<String> getSelectedDates() {
		// A new list in HashMap order, so callers cannot rely on date order.
		return new ArrayList<String>(markedDays.keySet());
	}

	public final Map<String, Integer> getMarkedDays() {
		// The live map: changes made through it show only after the next refresh.
		return markedDays;
	}

	public final void selectDay(String day) {
		markedDays.put(day, 1);
		refresh();
	}

	/**
	 * The shown month, 1 to 12.
	 */
	public final int getMonth() {
		// Calendar.MONTH counts from 0, hence the +1: March gives 3.
		return shownMonth.get(Calendar.MONTH) + 1;
	}

	public final void previousMonth() {
		shownMonth.add(Calendar.MONTH, -1);
		refresh();
	}

	public final void nextMonth() {
		shownMonth.add(Calendar.MONTH, 1);
		refresh();
	}

	public final void setNextEnabled(boolean enabled) {
		nextEnabled = enabled;
	}

	public final void setPreviousEnabled(boolean enabled) {
		previousEnabled = enabled;
	}

	/**
	 * A horizontal fling turns the month through the screen's month links: to the left for the
	 * next month, to the right for the previous one, each only while enabled.
	 */
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		// A fling counts only if it moves at least 80 pixels sideways and more sideways than up or
		// down: dx of -120 with dy 40 passes, dx of -120 with dy 150 does not.
		if (Math.abs(dx) < 80 || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		if (dx < 0 && nextEnabled) {
			nextClick.onClick(this);
			return true;
		} else if (dx > 0 && previousEnabled) {
			previousClick.onClick(this);
			return true;
		}
		return false;
	}

	/**
	 * Redraws every cell from the shown month, the marks and the slots.
	 */
	public final void refresh() {
		// A clone, so stepping through the grid leaves shownMonth on day 1.
		Calendar day = (Calendar) shownMonth.clone();
		// Steps back to the Sunday opening the first row: DAY_OF_WEEK is 1 for Sunday, so a month
		// starting on a Wednesday (4) moves back 3 days, and one starting on a Sunday does not
		// move.
		day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
		int month = shownMonth.get(Calendar.MONTH);
		for (int row = 0; row < 6; row++) {
			LinearLayout week = (LinearLayout) weeks.getChildAt(row);
			for (int col = 0; col < 7; col++) {
				String date = dateFormat.format(day.getTime());
				dates[row][col] = date;
				TextView cell = (TextView) week.getChildAt(col);
				String text = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
				// Fills and slot labels are both dropped while marksVisible is false.
				boolean marked = marksVisible && markedDays.get(date) != null;
				if (marksVisible && slotMap != null && slotMap.get(date) != null) {
					text = text + "\n" + slotMap.get(date);
				}
				cell.setText(text);
				if (marked) {
					cell.setBackgroundColor(getResources().getColor(R.color.qingse));
					cell.setTextColor(getResources().getColor(R.color.white));
				} else {
					cell.setBackgroundColor(getResources().getColor(R.color.white));
					// Grid days from the neighbouring months are grey; days of the shown month are
					// black.
					cell.setTextColor(getResources().getColor(day.get(Calendar.MONTH) == month
							? R.color.black : R.color.gray4));
				}
				// Calendar carries the step across month ends; 42 cells always cover the month,
				// since at most 6 leading days plus 31 makes 37.
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}
}
