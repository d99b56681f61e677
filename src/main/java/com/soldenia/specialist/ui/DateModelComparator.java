package com.soldenia.specialist.ui;

import com.soldenia.specialist.domain.DateModel;

import java.util.Comparator;
import java.util.Date;

/**
 * Sorts DateModel entries by time, earliest first.
 */
final class DateModelComparator implements Comparator {
    final JhTimeUpdateActivity owner;

    DateModelComparator(JhTimeUpdateActivity owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        DateModel mdn1 = (DateModel) lhs;
        DateModel mdn2 = (DateModel) rhs;
        // getDate() is in seconds, so it is scaled by 1000 to milliseconds for Date. Equal times
        // give 0.
        if (mdn1.getDate().longValue() == mdn2.getDate().longValue()) {
            return 0;
        }
        return new Date(mdn1.getDate() * 1000).after(new Date(mdn2.getDate() * 1000)) ? 1 : -1;
    }
}
