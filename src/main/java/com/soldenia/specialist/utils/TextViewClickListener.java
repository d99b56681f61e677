/*
 * Cancels any dialog held in DialogUtils2.currentDialog when clicked. It then reports the item
 * number and item data given at construction, together with the TextView's current text, to a
 * TripleCallback.
 */
package com.soldenia.specialist.utils;

import android.view.View;
import android.widget.TextView;

import com.soldenia.specialist.callback.TripleCallback;

final class TextViewClickListener implements View.OnClickListener {
    private final TripleCallback callback;
    private final int item;
    private final String mItemData;
    private final TextView tv;

    TextViewClickListener(TripleCallback callback, int item, String mItemData, TextView tv) {
        this.callback = callback;
        this.item = item;
        this.mItemData = mItemData;
        this.tv = tv;
    }

    @Override public final void onClick(View view) {
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        // A null callback leaves only the dialog cancel.
        if (callback != null) {
            callback.onResult(item, mItemData, tv.getText().toString());
        }
    }

}
