/*
 * Cancel listener of a MessagePopup. It holds the popup it was made for and only dismisses it,
 * sending nothing.
 */
package com.soldenia.specialist.ui.view;

import android.view.View;

final class MessagePopupCancelListener implements View.OnClickListener {
    private final MessagePopup popup;

    MessagePopupCancelListener(MessagePopup popup) {
        this.popup = popup;
    }

    /**
     * Closes the popup; the message stays failed.
     */
    public final void onClick(View view) {
        this.popup.dismiss();
    }
}
