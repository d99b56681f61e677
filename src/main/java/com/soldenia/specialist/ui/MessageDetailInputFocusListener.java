/*
 * Keeps the soft keyboard and the widget panel from showing together on the message field. Gaining
 * focus closes the panel, flips the more icon to btn_down and toggles the keyboard. Losing focus
 * hides the keyboard for the field's window.
 */
package com.soldenia.specialist.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soldenia.specialist.R;

final class MessageDetailInputFocusListener implements View.OnFocusChangeListener {
    MessageDetailInputFocusListener(MessageDetailActivity2 paramMessageDetailActivity2)
    {
    	 activity =  paramMessageDetailActivity2;
    }

    final MessageDetailActivity2 activity;

    public final void onFocusChange(View paramView, boolean hasFocus) {
         if (hasFocus) {
              activity.widgetLayout.setVisibility(View.GONE);
              activity.moreBtn.setImageResource(R.drawable.btn_down);
              // toggleSoftInput shows the keyboard when it is hidden, but it would hide a keyboard
              // that is already open.
              activity.contentEdit.requestFocus();
             ((InputMethodManager)activity.contentEdit.getContext().getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
         } else {
             ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
         }
    }
}
