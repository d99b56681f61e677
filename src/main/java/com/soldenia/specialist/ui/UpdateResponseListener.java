package com.soldenia.specialist.ui;

import android.view.View;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateResponseListener implements UmengUpdateListener {
    final MyAccountActivity activity;

    UpdateResponseListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public final void onUpdateReturned(int i, UpdateResponse updateResponse) {
        switch (i) {
            // Status 0 (an update is available) marks it, shows newDotImage and reloads the
            // specialist detail; every other status does nothing.
            case 0:
                this.activity.updateAvailable = true;
                this.activity.newDotImage.setVisibility(View.VISIBLE);
                this.activity.loadSpecialistDetail();

            default:
        }
    }
}
