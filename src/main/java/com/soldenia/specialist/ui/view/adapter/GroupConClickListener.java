/*
 * Opens the group consultation detail screen when a row is clicked, using the adapter's context
 * both to read the current mode and to start the activity. Nothing happens for a null order, an id
 * of 0, a context that is not a CenterActivity2, or any mode other than 5.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.specialist.domain.GroupCon;
import com.soldenia.specialist.ui.CenterActivity2;
import com.soldenia.specialist.ui.DingdandetailHz;

final class GroupConClickListener implements View.OnClickListener {
    final GroupConAdapter adapter;
    private final GroupCon groupCon;

    GroupConClickListener(final GroupConAdapter adapter,
            final GroupCon groupCon) {
        this.adapter = adapter;
        this.groupCon = groupCon;
    }

    /**
     * 点击打开相应内容
     * 
     * @param view
     */
    @Override
    public void onClick(final View view) {
        if (groupCon != null && groupCon.getGroupConId() != 0) {
            Intent intent = null;
            int type = -1;
            if (adapter.context instanceof CenterActivity2) {
                type = ((CenterActivity2) adapter.context).getCurrentMode();
            }

            if (type == 5) {
                intent = new Intent(adapter.context, DingdandetailHz.class);
                intent.putExtra("i10", type);
            }

            if (intent != null) {
                intent.putExtra("i7", "CenterActivity2");
                intent.putExtra("i1", groupCon.getGroupConId());
                // This cast cannot fail: the intent is non-null only when type is 5, and type can
                // only be 5 when the context is a CenterActivity2.
                intent.putExtra("i9",
                        ((CenterActivity2) adapter.context).getCurrentMode());
                adapter.context.startActivity(intent);
            }
        }
    }
}
