package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Re-runs the owner's refresh on click.
 */
final class KefuRefreshClickListener implements View.OnClickListener {
    final FragmentKefu owner;

    KefuRefreshClickListener(FragmentKefu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.refresh();
    }
}
