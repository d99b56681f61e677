/*
 * Confirm button of QuotesPopupWindow: an empty entry shows one toast, an entry longer than 12
 * characters shows another, and anything else is saved through CommonQuotesActivity.saveHistory.
 * On success the field is cleared before the popup is dismissed, so the next showing starts empty.
 */
package com.soldenia.specialist.ui.view;

import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ui.CommonQuotesActivity;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;

final class QuotesConfirmClickListener implements View.OnClickListener {
    private final QuotesPopupWindow popup;

    QuotesConfirmClickListener(QuotesPopupWindow popup) {
        this.popup = popup;
    }

    public final void onClick(View view) {
        boolean valid = false;
        String name = this.popup.nameEdit.getEditableText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show(R.string.qsrnr);
        } else if (name.length() > 12 || name.length() <= 0) {
            ToastUtils.show(R.string.toast_input_quotes_error);
        } else {
            valid = true;
        }
        if (valid) {
            CommonQuotesActivity.saveHistory(this.popup.nameEdit.getEditableText().toString());
            this.popup.nameEdit.setText(null);
            this.popup.dismiss();
        }
    }
}
