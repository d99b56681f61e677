/*
 * On click, asks the owning FragmentZhanghao to run refreshAssistants.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class ZhanghaoRefreshClickListener implements View.OnClickListener {
    final FragmentZhanghao owner;

    ZhanghaoRefreshClickListener(FragmentZhanghao owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.refreshAssistants();
    }
}
