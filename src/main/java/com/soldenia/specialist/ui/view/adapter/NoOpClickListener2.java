/*
 * Click listener that does nothing; setting it still makes the view clickable, so taps on it end
 * there.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {
    final MessageAdapter2 adapter;

    NoOpClickListener2(MessageAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {}
}
