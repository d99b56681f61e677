/*
 * Confirm button of ClosePopupWindow: reads nameEdit's text and checkState at tap time, passes
 * both to closeConversation whether or not the text is empty, then dismisses the popup.
 */
package com.soldenia.specialist.ui.view;

import android.view.View;

import com.soldenia.specialist.utils.StringUtils;

final class ClosePopupConfirmListener implements View.OnClickListener {
    private final ClosePopupWindow popup;

    ClosePopupConfirmListener(ClosePopupWindow popup) {
        this.popup = popup;
    }

    public final void onClick(View view) {
        StringUtils.isEmpty(this.popup.nameEdit.getEditableText().toString());
        this.popup.activity.closeConversation(this.popup.nameEdit.getEditableText().toString(), this.popup.checkState);
        this.popup.dismiss();
    }
}
