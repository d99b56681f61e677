/*
 * Submits the typed consulting fee, or shows a prompt toast when the fee field is empty.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.ToastUtils;

final class FeeInputClickListener implements View.OnClickListener {
    final ConsultingFee owner;

    FeeInputClickListener(ConsultingFee owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.feeEdit.getText().toString().equals("")) {
            ToastUtils.show(owner.getResources().getString(R.string.qxzje));
        } else  {
            // Integer.valueOf throws NumberFormatException when the text is not a whole number in
            // int range.
            owner.submitConsultingFee(Integer.valueOf(owner.feeEdit.getText().toString()));
        }
    }
}
