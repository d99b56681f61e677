/*
 * Mirrors the switch state into the activity's openState: 1 when checked, 0 when not.
 */
package com.soldenia.specialist.ui;

import android.widget.CompoundButton;

final class CheckedToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MySettingActivityOne activity;

    CheckedToggleListener(MySettingActivityOne mySettingActivityOne) {
        this.activity = mySettingActivityOne;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.activity.openState = 1;
        } else {
            this.activity.openState = 0;
        }
    }
}
