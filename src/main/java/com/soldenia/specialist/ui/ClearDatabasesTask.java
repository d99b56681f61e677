/*
 * Deletes three database files through FileUtil. LogoutTask runs it on a new thread, so the
 * deletion happens after the logout screen change starts.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.utils.FileUtil;

final class ClearDatabasesTask implements Runnable {
    final LogoutTask task;

    ClearDatabasesTask(LogoutTask logoutTask) {
        this.task = logoutTask;
    }

    public final void run() {
        FileUtil.deleteFile("/libs/com.getui.sdk.deviceId.db");
        FileUtil.deleteFile("/libs/com.igexin.sdk.deviceId.db");
        FileUtil.deleteFile("/libs/com.soldenia.specialist.db");
    }
}
