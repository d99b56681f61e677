/*
 * Dismisses the adapter's current popup; popup is set only by ShowPopupClickListener, which must
 * have run first.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
    final MessageAdapter2 adapter;

    DismissPopupClickListener(MessageAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.popup.dismiss();
    }
}
