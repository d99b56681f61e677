/*
 * Click listener for a FragmentZysy view that does nothing when clicked.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class ZysyNoopClickListener implements View.OnClickListener {
    final FragmentZysy owner;

    ZysyNoopClickListener(FragmentZysy owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
