/*
 * Opens the MyOrder screen from the account page.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;

import com.soldenia.specialist.ui.account.LoginActivity;

final class OrderClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    OrderClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, MyOrder.class);
        // "i7" carries LoginActivity.modifyFindAction, as MyAccountActivity's own wallet row does.
        intent.putExtra("i7", LoginActivity.modifyFindAction);
        this.activity.startActivity(intent);
    }
}
