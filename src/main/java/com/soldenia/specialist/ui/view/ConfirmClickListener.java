/*
 * Confirm button of AddAssistantPopup: when validateInput accepts the input, it passes the trimmed
 * name and the untrimmed phone text to activity.addAssistant and dismisses; otherwise the popup
 * stays open for correction.
 */
package com.soldenia.specialist.ui.view;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    final AddAssistantPopup dialog;

    ConfirmClickListener(AddAssistantPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (AddAssistantPopup.validateInput(this.dialog)) {
            this.dialog.activity.addAssistant(this.dialog.nameInput.getEditableText().toString().trim(), this.dialog.phoneInput.getEditableText().toString());
            this.dialog.dismiss();
        }
    }
}
