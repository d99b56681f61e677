/*
 * Passes each received message to the quotes screen's static saveHistory and ignores the code
 * argument.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.callback.ErrorCallback;

final class QuoteMessageListener implements ErrorCallback {
    final CommonQuotesActivity activity;

    QuoteMessageListener(CommonQuotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String message) {
        CommonQuotesActivity.saveHistory(message);
    }
}
