/*
 * Receives a hospital choice as a name and an id, shows the name in the fragment's hospital view
 * and stores the id on the fragment.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.callback.CountCallback;

/**
 * Keeps the shown hospital name and hospitalId in step.
 */
final class JczlSelectCallback implements CountCallback {
    final FragmentJczl owner;

    JczlSelectCallback(FragmentJczl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String hospitalName, int hospitalId) {
        owner.hospitalView.setText(hospitalName);
        owner.hospitalId = hospitalId;
    }
}
