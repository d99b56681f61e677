package com.soldenia.specialist.ui;

import com.soldenia.specialist.callback.CountCallback;

/**
 * Keeps the shown hospital name and hospitalIndex in step.
 */
final class JczlSelectCallback implements CountCallback {
    final FragmentJczl owner;

    JczlSelectCallback(FragmentJczl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String countyName, int countyIndex) {
        owner.hospitalView.setText(countyName);
        owner.hospitalIndex = countyIndex;
    }
}
