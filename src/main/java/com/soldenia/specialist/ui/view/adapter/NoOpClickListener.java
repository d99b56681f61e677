/*
 * Click handler whose onClick does nothing; MessageDetailAdapter puts it on left-hand header
 * pictures so taps there have no effect.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final MessageDetailAdapter owner;

    NoOpClickListener(MessageDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

    }
}
