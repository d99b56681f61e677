/*
 * Hands the edited text and the text it replaces, in that order, to the quotes screen's
 * updateHistory.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.callback.TextCallback;

final class QuoteEditListener implements TextCallback {
    final CommonQuotesActivity activity;

    QuoteEditListener(CommonQuotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String editedContent, String originalContent) {
        this.activity.updateHistory(editedContent, originalContent);
    }
}
