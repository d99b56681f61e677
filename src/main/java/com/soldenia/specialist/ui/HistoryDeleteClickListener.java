/*
 * Deletes one saved quote from both the adapter's in-memory list and the history table, then
 * redraws the list.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.database.HistoryDao;
import com.soldenia.specialist.domain.Histry;

final class HistoryDeleteClickListener implements View.OnClickListener {
    final CommonQuotesActivity.HistoryAdapter adapter;
    /**
     * Index captured when the row was bound; it must still point at the same entry when the tap
     * arrives.
     */
    private final int position;
    private final Histry history;

    HistoryDeleteClickListener(CommonQuotesActivity.HistoryAdapter historyAdapter, int i, Histry histry) {
        this.adapter = historyAdapter;
        this.position = i;
        this.history = histry;
    }

    @Override
    public final void onClick(View view) {
        adapter.histories.remove(this.position);
        HistoryDao.getInstance();
        // The table row is matched by the entry's text, not by its position in the list.
        HistoryDao.deleteByContent(this.history.getContent());
        adapter.notifyDataSetChanged();
    }
}
