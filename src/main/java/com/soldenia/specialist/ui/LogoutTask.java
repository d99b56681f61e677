/*
 * Logs the user out from MyAccountActivity. It stops the push service and uploads an empty client
 * ID. It zeroes the unread and open counters, then empties the user, contact, patient,
 * consultation and message tables along with the user cache and preferences. File deletion is
 * handed to a background thread. The task then opens LoginActivity, finishes the account screen
 * and shows a toast.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.soldenia.specialist.R;
import com.soldenia.specialist.database.ConsultationDao;
import com.soldenia.specialist.database.ContactDao;
import com.soldenia.specialist.database.MessageDetailDao;
import com.soldenia.specialist.database.PatientDao;
import com.soldenia.specialist.database.UserDao;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.account.LoginActivity;
import com.soldenia.specialist.ui.getui.PushDemoReceiver;
import com.soldenia.specialist.utils.AppSettings;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.PrefsUtils;
import com.soldenia.specialist.utils.ToastUtils;

final class LogoutTask implements Runnable {
    final LogoutDialogListener listener;

    LogoutTask(LogoutDialogListener listener) {
        this.listener = listener;
    }

    public final void run() {
        PushManager.getInstance().stopService(this.listener.activity.context);
        PushDemoReceiver.uploadClientId("", this.listener.activity.context);
        // The counters are reset here and again after the data is cleared, so both hold 0 once the
        // task ends.
        GlobalApplication.unreadCount = 0;
        AppSettings.saveOpenCount(this.listener.activity.context, 0);
        UserDao.getInstance().deleteAllUsers();
        ContactDao.getInstance().deleteAll();
        PatientDao.getInstance().deleteAll();
        ConsultationDao.getInstance().deleteAll();
        MessageDetailDao.getInstance().deleteAll();
        CurrentUserCache.clearCurrentUser();
        PrefsUtils.clearAll();
        GlobalApplication.unreadCount = 0;
        AppSettings.saveOpenCount(this.listener.activity.context, 0);
        // Database files are deleted on their own thread, so the UI switch below does not wait for
        // it.
        new Thread(new ClearDatabasesTask(this)).start();
        this.listener.activity.startActivity(new Intent(this.listener.activity.context, LoginActivity.class));
        this.listener.activity.finish();
        // overridePendingTransition takes effect only right after startActivity or finish, so it
        // must follow them.
        this.listener.activity.overridePendingTransition(R.anim.open_main, R.anim.close_next);
        ToastUtils.showMessage(R.string.yzx);
    }
}
