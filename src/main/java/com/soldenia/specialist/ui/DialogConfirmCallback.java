package com.soldenia.specialist.ui;

import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.TitleCallback;

final class DialogConfirmCallback implements TitleCallback {
    final MySettingActivityOne activity;

    DialogConfirmCallback(MySettingActivityOne mySettingActivityOne) {
        this.activity = mySettingActivityOne;
    }

    public final void onResult(String buttonText, String data) {
        // Only the confirm label submits the setting; cancel and any other text do nothing.
        if (buttonText.equals(this.activity.getResources().getString(R.string.dialog_confirm))) {
            this.activity.submitSetting();
        } else if (buttonText.equals(this.activity.getResources().getString(R.string.dialog_cancle))) {
        }
    }
}
