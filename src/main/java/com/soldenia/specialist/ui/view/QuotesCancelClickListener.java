/*
 * Cancel button of QuotesPopupWindow: dismisses it without saving and leaves whatever was typed in
 * nameEdit.
 */
package com.soldenia.specialist.ui.view;

import android.view.View;

final class QuotesCancelClickListener implements View.OnClickListener {
    private final QuotesPopupWindow popup;

    QuotesCancelClickListener(QuotesPopupWindow popup) {
        this.popup = popup;
    }

    public final void onClick(View view) {
        this.popup.dismiss();
    }
}
