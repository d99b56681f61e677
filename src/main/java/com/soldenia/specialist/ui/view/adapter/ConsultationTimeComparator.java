package com.soldenia.specialist.ui.view.adapter;

import com.soldenia.specialist.domain.ConsultationNew;

import java.util.Comparator;
import java.util.Date;

/**
 * 消息按时间顺序的比较器
 */
final class ConsultationTimeComparator implements Comparator<Object> {
    final ConsultationAdapter2 adapter;

    /**
     * 構造方法
     */
    ConsultationTimeComparator(final ConsultationAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(final Object lhs1, final Object rhs1) {
        ConsultationNew lhs = (ConsultationNew) lhs1;
        ConsultationNew rhs = (ConsultationNew) rhs1;
        // Times are in seconds, and the 1000L factor makes the millisecond product a long. The
        // result is 1 when lhs is later, 0 for equal times, otherwise -1, so later items sort after
        // earlier ones.
        if (lhs.getLastUpdateTime() == rhs.getLastUpdateTime()) {
            return 0;
        }
        return new Date(lhs.getLastUpdateTime() * 1000L).after(new Date(rhs
                .getLastUpdateTime() * 1000L)) ? 1 : -1;
    }
}
