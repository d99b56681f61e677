/*
 * Click listener for a FragmentJczl view that does nothing when clicked.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class JczlNoopClickListener implements View.OnClickListener {
    final FragmentJczl owner;

    JczlNoopClickListener(FragmentJczl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
