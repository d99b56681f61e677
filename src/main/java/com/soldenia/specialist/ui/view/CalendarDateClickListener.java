/*
 * Reacts to a day tapped in the time popup's calendar by working directly on the popup's fields. A
 * day in the month before or after the one shown taps the matching month link, but only while that
 * link is visible. Any other day becomes the popup's selected date, and its stored slot is ticked.
 */
package com.soldenia.specialist.ui.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ui.JHCalendar;

/**
 * A tapped day of a neighbouring month turns to that month; any other day becomes the selected
 * date, whose slot is ticked below the calendar.
 */
final class CalendarDateClickListener implements JHCalendar.OnDaySelectedListener {

    private final ModifyTimePopupWindow popup;

    CalendarDateClickListener(ModifyTimePopupWindow dialog) {
        this.popup = dialog;
    }

    @Override
    public final void onDaySelected(String day) {
        // The month is the field between the first and last dash; 1 or -11 apart is a neighbour,
        // across the year wrap too. Only the months the links offer can be reached.
        int month = Integer.parseInt(day.substring(day.indexOf("-") + 1, day.lastIndexOf("-")));
        int shown = this.popup.calendar.getMonth();
        // Example: shown month 1 and a tapped day in month 12 give 1 - 12 = -11, so December
        // counts as the month before January.
        if (shown - month == 1 || shown - month == -11) {
            if (this.popup.prevMonthView.getVisibility() == View.VISIBLE) {
                this.popup.prevMonthView.performClick();
            }
        } else if (month - shown == 1 || month - shown == -11) {
            if (this.popup.nextMonthView.getVisibility() == View.VISIBLE) {
                this.popup.nextMonthView.performClick();
            }
        } else {
            // Old ticks are cleared before a new one is set, so at most one of the three views
            // carries it.
            this.popup.selectedDate = day;
            this.popup.clearTimeMarks();
            this.popup.calendar.selectDay(day);
            this.popup.popupLayout.setVisibility(View.VISIBLE);
            // The slot is looked up by the full day string, so map keys must share its format. A
            // day with no entry, or a slot matching none of the three texts, shows no tick.
            String slot = this.popup.timeSlots.get(day);
            Drawable check = this.popup.activity.getResources().getDrawable(R.drawable.duihaowenzhen);
            // setCompoundDrawables draws nothing useful without bounds, so the drawable is sized
            // to its own minimum.
            check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
            if ("上午".equals(slot)) {
                this.popup.morningText.setCompoundDrawables(check, null, null, null);
            } else if ("下午".equals(slot)) {
                this.popup.afternoonText.setCompoundDrawables(check, null, null, null);
            } else if ("晚上".equals(slot)) {
                this.popup.eveningText.setCompoundDrawables(check, null, null, null);
            }
        }
    }
}
