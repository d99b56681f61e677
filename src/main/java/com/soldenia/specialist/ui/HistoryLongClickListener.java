/*
 * Long-press handler bound to one quote row of CommonQuotesActivity's list: it opens
 * DialogUtils2's edit/delete dialog with the quote's position and content.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.domain.Histry;
import com.soldenia.specialist.utils.DialogUtils2;

final class HistoryLongClickListener implements View.OnLongClickListener {
    final CommonQuotesActivity.HistoryAdapter adapter;
    private final Histry history;

    HistoryLongClickListener(CommonQuotesActivity.HistoryAdapter historyAdapter, Histry histry) {
        this.adapter = historyAdapter;
        this.history = histry;
    }

    /**
     * Offers edit and delete for the quote; historyListener tells them apart by the label.
     */
    @Override
    public final boolean onLongClick(View view) {
        // The position comes from indexOf at press time, matched with equals; an entry no longer
        // in histories gives -1.
        DialogUtils2.showEditDeleteDialog(adapter.activity.context, adapter.histories.indexOf(history),
                history.getContent(), adapter.activity.historyListener);
        // Consumed, so the release does not also pick the quote and close the list.
        return true;
    }
}
