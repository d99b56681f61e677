/*
 * Dismisses ClosePopupWindow on any touch that reaches its root view. It returns false so the
 * event is not consumed, and the isShowing check makes later events of the same gesture do
 * nothing.
 */
package com.soldenia.specialist.ui.view;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchDismissListener implements View.OnTouchListener {
    private final ClosePopupWindow popup;

    OutsideTouchDismissListener(ClosePopupWindow closePopupWindow) {
        this.popup = closePopupWindow;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }
        return false;
    }
}
