/*
 * Long-click listener for the consulting fee adapter; it returns false, so the long click is not
 * consumed.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class NoopLongClickListener implements View.OnLongClickListener {
    final ConsultingFee.ConsultingFeeAdapter owner;

    NoopLongClickListener(ConsultingFee.ConsultingFeeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
