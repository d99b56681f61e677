/*
 * Turns a tap on a calendar day cell into a date. It finds the cell's column within its row view
 * and the row's index within the grid view. It then passes owner.dates at that row and column to
 * the calendar's click listener, if one is set.
 */
package com.soldenia.specialist.ui;

import android.view.View;
import android.view.ViewGroup;

final class JHCalendarDayClickListener implements View.OnClickListener {
    final JHCalendar owner;

    JHCalendarDayClickListener(JHCalendar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        boolean found = false;
        int index_row = 0;
        int index_col = 0;
        ViewGroup row = (ViewGroup) v.getParent();
        for (; !found
                && index_col < row.getChildCount(); index_col++) {
            if (v.equals(row.getChildAt(index_col))) {
                found = true;
                // break leaves before index_col++ runs, so index_col keeps the cell's position;
                // the third cell gives 2.
                break;
            }
        }
        // A cell that is not found falls back to the first column
        if (!found) {
            index_col = 0;
        }
        found = false;
        ViewGroup all = (ViewGroup) row.getParent();
        for (; !found
                && index_row < all.getChildCount(); index_row++) {
            if (row.equals(all.getChildAt(index_row))) {
                found = true;
                break;
            }
        }
        // As with columns, a row not found in the grid falls back to the first row.
        if (!found) {
            index_row = 0;
        }
        if (owner.onCalendarClickListener != null) {
            owner.onCalendarClickListener.onCalendarClick(owner.dates[index_row][index_col]);
        }
    }
}
