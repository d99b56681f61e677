/*
 * Adapts CodeCallback to ClosePopupWindow: onResult ignores resultCode and, like the confirm
 * button, hands the typed text and checkState to closeConversation before dismissing the popup.
 */
package com.soldenia.specialist.ui.view;

import com.soldenia.specialist.callback.CodeCallback;

final class ClosePopupCallbackAdapter implements CodeCallback {

    private final ClosePopupWindow popup;

    ClosePopupCallbackAdapter(ClosePopupWindow closePopupWindow) {
        this.popup = closePopupWindow;
    }

    @Override
    public final void onResult(int resultCode) {
        this.popup.activity.closeConversation(this.popup.nameEdit.getEditableText().toString(), this.popup.checkState);
        this.popup.dismiss();
    }
}
