/*
 * Dismisses the update dialog. It then resets the Umeng update agent to its defaults and forces an
 * update check with the account activity's context.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

final class ForceUpdateClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    ForceUpdateClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.updateDialog.dismiss();
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.forceUpdate(this.activity.context);
    }
}
