/*
 * Toggles the second checkbox. An empty detail is set to a fixed string and the box is shown
 * checked; a non-empty detail is cleared and the box unchecked. Then updateButtonState runs on the
 * owner.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.StringUtils;

final class KefuCheckSecondClickListener implements View.OnClickListener {
    final FragmentKefu owner;

    KefuCheckSecondClickListener(FragmentKefu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(owner.detail)) {
            owner.detail = owner.getString(R.string.zybdk);
            owner.nurseCheck.setImageResource(R.drawable.login_checkbox_checked);
        } else {
            owner.detail = "";
            owner.nurseCheck.setImageResource(R.drawable.login_checkbox_normal);
        }
        owner.updateButtonState();
    }
}
