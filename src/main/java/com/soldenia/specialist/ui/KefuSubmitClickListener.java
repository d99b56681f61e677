/*
 * Forwards every click on the view it is attached to to owner.submitReferral, ignoring which view
 * was clicked.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Submits the referral on click.
 */
final class KefuSubmitClickListener implements View.OnClickListener {
    final FragmentKefu owner;

    KefuSubmitClickListener(FragmentKefu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitReferral();
    }
}
