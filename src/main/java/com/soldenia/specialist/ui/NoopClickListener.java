/*
 * Click listener for the consulting fee adapter that does nothing when clicked.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    final ConsultingFee.ConsultingFeeAdapter owner;

    NoopClickListener(ConsultingFee.ConsultingFeeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
