/*
 * Acts on the action chosen for a saved quote: one opens an input dialog seeded with the quote
 * that reports to the screen's edit listener, the other deletes the quote and reloads the list.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.TripleCallback;
import com.soldenia.specialist.database.HistoryDao;
import com.soldenia.specialist.utils.DialogUtils2;

final class QuoteActionListener implements TripleCallback {
    final CommonQuotesActivity activity;

    QuoteActionListener(CommonQuotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int position, String message, String action) {
        // The action text is matched against resource strings bj and sc; any other text does
        // nothing.
        if (action.equals(this.activity.getResources().getString(R.string.bj))) {
            DialogUtils2.showInputWithHintDialog(this.activity.context, message, this.activity.editListener);
        } else if (action.equals(this.activity.getResources().getString(R.string.sc))) {
            HistoryDao.getInstance();
            // The row is removed by the quote text itself, then the screen's loadHistories runs.
            HistoryDao.deleteByContent(message);
            this.activity.loadHistories();
        }
    }
}
