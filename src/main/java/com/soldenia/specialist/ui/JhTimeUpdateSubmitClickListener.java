/*
 * Submits the edited dates when the list holds at least one entry; otherwise it shows a tip toast.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.ToastUtils;

final class JhTimeUpdateSubmitClickListener implements View.OnClickListener {
    final JhTimeUpdateActivity owner;

    JhTimeUpdateSubmitClickListener(JhTimeUpdateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The null check comes first, so size() is never called on a null list.
        if (owner.dates != null && owner.dates.size() > 0) {
            JhTimeUpdateActivity.submitDates(owner);
        } else {
            ToastUtils.show(owner.getResources().getString(R.string.tipsten));
        }
    }
}
