/*
 * Reads owner.context and owner.hospitals at click time, so the dialog shows the fragment's
 * hospital list as it is when tapped.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.utils.DialogUtils2;

/**
 * Opens the hospital list dialog. Picks are reported to owner.listener.
 */
final class JczlHospitalClickListener implements View.OnClickListener {
    final FragmentJczl owner;

    JczlHospitalClickListener(FragmentJczl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils2.showHospitalListDialog(owner.context, owner.hospitals, owner.listener);
    }
}
