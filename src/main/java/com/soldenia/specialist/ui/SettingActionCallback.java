/*
 * Acts on the status from MySettingActivityOne's prompt: 1 validates and saves, 0 goes back.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.callback.StatusCallback;

final class SettingActionCallback implements StatusCallback {
    final MySettingActivityOne activity;

    SettingActionCallback(MySettingActivityOne mySettingActivityOne) {
        this.activity = mySettingActivityOne;
    }

    public final void onResult(int resultCode) {
        // Any code other than 1 or 0 does nothing.
        if (resultCode == 1) {
            this.activity.validateAndSave();
        } else if (resultCode == 0) {
            this.activity.onBackPressed();
        }
    }
}
