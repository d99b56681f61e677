/*
 * Click handler for the weijiazhen image, using the same toggle as JazhenCheckClickListener. A
 * checkState of 1 becomes 0 with weijiazhen shown checked, and any other value becomes 1 with
 * jazhen checked, so tapping either image flips the pair.
 */
package com.soldenia.specialist.ui.view;

import android.view.View;

import com.soldenia.specialist.R;

final class WeijiazhenCheckClickListener implements View.OnClickListener {
    private final ClosePopupWindow popup;

    WeijiazhenCheckClickListener(ClosePopupWindow closePopupWindow) {
        this.popup = closePopupWindow;
    }

    @Override
    public final void onClick(View v) {
        if (this.popup.checkState == 1) {
            this.popup.jazhenImage.setImageResource(R.drawable.login_checkbox_normal1);
            this.popup.weijiazhenImage.setImageResource(R.drawable.login_checkbox_checked1);
            this.popup.checkState = 0;
            return;
        }
        this.popup.jazhenImage.setImageResource(R.drawable.login_checkbox_checked1);
        this.popup.weijiazhenImage.setImageResource(R.drawable.login_checkbox_normal1);
        this.popup.checkState = 1;
    }
}
