package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Index 0 steps to the previous month and index 1 to the next. Any other index does nothing.
 */
final class JhfwButtonClickListener implements View.OnClickListener {
    private final int index;
    final JHCalendar owner;

    JhfwButtonClickListener(JHCalendar owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 0) {
            // owner.context must be a MySettingJhfwActivity. performClick reuses that activity's
            // own month handlers.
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
