package com.soldenia.specialist.ui;

final class SettingRefreshTask implements Runnable {
    final MySettingActivity activity;

    SettingRefreshTask(MySettingActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Show the loaded fees, then refresh which services are shown.
        this.activity.showSettings();
        this.activity.refreshServiceVisibility();
    }
}
