/*
 * Maps a tapped calendar cell to its date string, owner.dates[row][col], and passes it to the
 * calendar's click listener when one is set. The column is the cell's index in its parent row. The
 * row is that row's index in the grid.
 */
package com.soldenia.specialist.ui;

import android.view.View;
import android.view.ViewGroup;

final class KCalendarDayClickListener implements View.OnClickListener {
    final JHCalendar owner;

    KCalendarDayClickListener(JHCalendar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // MISS turns true on a match. break leaves before the index is incremented, so the fourth
        // child yields index 3.
        boolean MISS = false;
        int index_row = 0;
        int index_col = 0;
        ViewGroup row = (ViewGroup) v.getParent();
        for (; !MISS
                && index_col < row.getChildCount(); index_col++) {
            if (v.equals(row.getChildAt(index_col))) {
                MISS = true;
                break;
            }
        }
        // Reset so the row search starts without the column match.
        MISS = false;
        ViewGroup all = (ViewGroup) row.getParent();
        for (; !MISS
                && index_row < all.getChildCount(); index_row++) {
            if (row.equals(all.getChildAt(index_row))) {
                MISS = true;
                break;
            }
        }
        // The listener is given the tapped cell's dates[row][col]
        if (owner.onCalendarClickListener != null) {
            JHCalendar.OnCalendarClickListener listener = owner.onCalendarClickListener;
            String[][] dates = owner.dates;
            listener.onCalendarClick(dates[index_row][index_col]);
        }
    }
}
