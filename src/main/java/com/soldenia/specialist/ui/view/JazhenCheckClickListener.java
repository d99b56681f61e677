/*
 * Click handler for the jazhen image: flips ClosePopupWindow.checkState between 0 and 1 and swaps
 * the checked and normal drawables to match, so tapping the already-checked image clears it and
 * checks the other one.
 */
package com.soldenia.specialist.ui.view;

import android.view.View;

import com.soldenia.specialist.R;

final class JazhenCheckClickListener implements View.OnClickListener {
    private final ClosePopupWindow popup;

    JazhenCheckClickListener(ClosePopupWindow popup) {
        this.popup = popup;
    }

    public final void onClick(View view) {
        if (this.popup.checkState == 1) {
            this.popup.jazhenImage.setImageResource(R.drawable.login_checkbox_normal1);
            this.popup.weijiazhenImage.setImageResource(R.drawable.login_checkbox_checked1);
            this.popup.checkState = 0;
        } else {
            this.popup.jazhenImage.setImageResource(R.drawable.login_checkbox_checked1);
            this.popup.weijiazhenImage.setImageResource(R.drawable.login_checkbox_normal1);
            this.popup.checkState = 1;
        }
    }
}
