/*
 * Makes the fee list's radio buttons act as one group. On click, every stored checked state is set
 * to false. Then this row's index gets the button's current checked state, and the adapter
 * redraws.
 */
package com.soldenia.specialist.ui;

import android.view.View;
import android.widget.RadioButton;

import java.util.Iterator;

final class RadioSelectClickListener implements View.OnClickListener {
    private final RadioButton button;
    private final int index;
    final ConsultingFee.ConsultingFeeAdapter owner;

    RadioSelectClickListener(ConsultingFee.ConsultingFeeAdapter owner, int index, RadioButton button) {
        this.owner = owner;
        this.index = index;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Iterator localIterator = owner.checkedStates.keySet().iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                owner.checkedStates.put(String.valueOf(this.index), Boolean.valueOf(this.button.isChecked()));
                owner.notifyDataSetChanged();
                return;
            }
            String key = (String) localIterator.next();
            // Replacing the value of an existing key is not a structural change, so iterating
            // keySet continues without failing.
            owner.checkedStates.put(key, Boolean.valueOf(false));
        }
    }
}
