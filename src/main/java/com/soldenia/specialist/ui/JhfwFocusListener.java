/*
 * Shows the currency label yuanText only while the amount field is not focused.
 */
package com.soldenia.specialist.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class JhfwFocusListener implements View.OnFocusChangeListener {
    final MySettingJhfwActivity activity;

    JhfwFocusListener(MySettingJhfwActivity mySettingJhfwActivity) {
        this.activity = mySettingJhfwActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.yuanText.setVisibility(View.VISIBLE);
            ((InputMethodManager) this.activity.amountEdit.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            return;
        }
        this.activity.yuanText.setVisibility(View.GONE);
    }
}
