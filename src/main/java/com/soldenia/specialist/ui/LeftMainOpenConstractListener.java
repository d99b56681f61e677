/*
 * On click, opens ConstractActivity through an explicit intent started from the owning
 * LeftMainActivity.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;

final class LeftMainOpenConstractListener implements View.OnClickListener {
    final LeftMainActivity owner;

    LeftMainOpenConstractListener(LeftMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.setClass(owner, ConstractActivity.class);
        owner.startActivity(it);
    }
}
