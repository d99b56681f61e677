/*
 * Writes each toggle of a MyAccountActivity switch to preferences under key "a5"; nothing is
 * written until the first change.
 */
package com.soldenia.specialist.ui;

import android.widget.CompoundButton;

import com.soldenia.specialist.utils.PrefsUtils;

final class SoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MyAccountActivity activity;

    SoundCheckListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the switch state under preference key "a5": true when checked, false otherwise, on
     * every change.
     */
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Boolean.valueOf boxes the flag for PrefsUtils.putValue; both branches write the same
            // key.
            PrefsUtils.putValue("a5", Boolean.valueOf(true));
        } else {
            PrefsUtils.putValue("a5", Boolean.valueOf(false));
        }
    }
}
