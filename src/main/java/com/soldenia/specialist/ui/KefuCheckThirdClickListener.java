/*
 * Toggles the third checkbox. An empty remark is set to a fixed string and the box is shown
 * checked; otherwise the remark is cleared and the box unchecked. The owner's button state is then
 * recomputed.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.StringUtils;

final class KefuCheckThirdClickListener implements View.OnClickListener {
    final FragmentKefu owner;

    KefuCheckThirdClickListener(FragmentKefu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(owner.remark)) {
            owner.remark = owner.getString(R.string.jsbxjd);
            owner.jedaCheck.setImageResource(R.drawable.login_checkbox_checked);
        } else {
            owner.remark = "";
            owner.jedaCheck.setImageResource(R.drawable.login_checkbox_normal);
        }
        owner.updateButtonState();
    }
}
