/*
 * Time-selection callback for the time-update screen that ignores the time and position it
 * receives.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.callback.TextCallback;

final class JhTimeUpdateNoopCallback implements TextCallback {
    final JhTimeUpdateActivity owner;

    JhTimeUpdateNoopCallback(JhTimeUpdateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String selectedTime, String position) {

    }
}
