/*
 * Shows MyOrder's tips15 confirm dialog. The button chosen goes to ConfirmCallback, which may open
 * MyOrderCard.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.DialogUtils2;

final class ShowConfirmDialogListener implements View.OnClickListener {
    final MyOrder order;

    ShowConfirmDialogListener(MyOrder myOrder) {
        this.order = myOrder;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils2.showMessageDialog(this.order.context, this.order.getResources().getString(R.string.tips15), new ConfirmCallback(this));
    }
}
