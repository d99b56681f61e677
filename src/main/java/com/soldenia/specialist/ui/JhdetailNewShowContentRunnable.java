/*
 * When run, hides the first telephone layout on the detail screen and shows the third one in its
 * place.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class JhdetailNewShowContentRunnable implements Runnable {
    final JHDetailNewActivity owner;

    JhdetailNewShowContentRunnable(JHDetailNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.telephoneLayout.setVisibility(View.GONE);
        owner.telephoneLayout3.setVisibility(View.VISIBLE);
    }
}
