package com.soldenia.specialist.ui;

import com.soldenia.specialist.domain.Histry;

import java.util.Comparator;
import java.util.Date;

final class HistoryTimeComparator implements Comparator {
    final CommonQuotesActivity.HistoryAdapter adapter;

    HistoryTimeComparator(CommonQuotesActivity.HistoryAdapter historyAdapter) {
        this.adapter = historyAdapter;
    }

    /**
     * getTime is in seconds; multiplying by 1000 gives the milliseconds Date needs, so earlier
     * entries sort first and entries of the same time compare equal.
     */
    public final int compare(Object o1, Object o2) {
        return new Date(((Histry) o1).getTime() * 1000L).compareTo(new Date(((Histry) o2).getTime() * 1000L));
    }
}
