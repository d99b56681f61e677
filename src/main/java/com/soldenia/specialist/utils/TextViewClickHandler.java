/*
 * Click listener that cancels DialogUtils2.currentDialog, if set. It then passes the stored item
 * number, the stored item data and the TextView's text, read at click time, to a TripleCallback.
 */
package com.soldenia.specialist.utils;

import android.view.View;
import android.widget.TextView;

import com.soldenia.specialist.callback.TripleCallback;

final class TextViewClickHandler implements View.OnClickListener {
    private final TripleCallback callback;
    private final int item;
    private final String mItemData;
    private final TextView tv;

    TextViewClickHandler(TripleCallback callback, int item, String mItemData, TextView tv) {
        this.callback = callback;
        this.item = item;
        this.mItemData = mItemData;
        this.tv = tv;
    }

    @Override public final void onClick(View view) {
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        // Without a callback, the click only closes the dialog.
        if (callback != null) {
            callback.onResult(item, mItemData, tv.getText().toString());
        }
    }
}
