package com.soldenia.specialist.ui;

final class SettingRefreshTask implements Runnable {
    final MySettingActivity activity;

    SettingRefreshTask(MySettingActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Cancel pending requests, then refresh which services are shown.
        this.activity.cancelRequests();
        this.activity.refreshServiceVisibility();
    }
}
