/*
 * Click handler bound to one quote row of CommonQuotesActivity's list. It opens a DialogUtils2
 * input dialog given that quote's content, and the dialog reports back to the activity's
 * editListener.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.domain.Histry;
import com.soldenia.specialist.utils.DialogUtils2;

final class HistoryEditClickListener implements View.OnClickListener {
    final CommonQuotesActivity.HistoryAdapter adapter;
    private final Histry history;

    HistoryEditClickListener(CommonQuotesActivity.HistoryAdapter historyAdapter, Histry histry) {
        this.adapter = historyAdapter;
        this.history = histry;
    }

    /**
     * Uses the entry captured when the row was bound, plus the activity's context and
     * editListener reached through the adapter.
     */
    public final void onClick(View view) {
        DialogUtils2.showInputWithHintDialog(this.adapter.activity.context, this.history.getContent(), adapter.activity.editListener);
    }
}
