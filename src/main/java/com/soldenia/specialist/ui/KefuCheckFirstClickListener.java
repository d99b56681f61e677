/*
 * Toggles the first checkbox. An empty subject is set to a fixed string and the box is shown
 * checked; any other subject is cleared and the box unchecked. The owner then recomputes its
 * button state.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.StringUtils;

final class KefuCheckFirstClickListener implements View.OnClickListener {
    final FragmentKefu owner;

    KefuCheckFirstClickListener(FragmentKefu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(owner.subject)) {
            owner.subject = owner.getString(R.string.mysj);
            owner.timeCheck.setImageResource(R.drawable.login_checkbox_checked);
        } else {
            owner.subject = "";
            owner.timeCheck.setImageResource(R.drawable.login_checkbox_normal);
        }
        owner.updateButtonState();
    }
}
