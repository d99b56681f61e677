/*
 * Passes the tapped row's position, fixed when the listener was built, to the quotes screen's
 * selectHistory through the adapter's activity reference.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class HistoryPositionClickListener implements View.OnClickListener {
    final CommonQuotesActivity.HistoryAdapter adapter;
    private final int position;

    HistoryPositionClickListener(CommonQuotesActivity.HistoryAdapter historyAdapter, int i) {
        this.adapter = historyAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.selectHistory(this.position);
    }
}
