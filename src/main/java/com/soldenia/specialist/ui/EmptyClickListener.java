/*
 * Click listener that deliberately does nothing.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final MyOrder.OrderAdapter adapter;

    EmptyClickListener(MyOrder.OrderAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
    }
}
