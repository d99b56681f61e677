/*
 * Shows the keyboard when the group-name field gains focus and hides it when focus leaves.
 */
package com.soldenia.specialist.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ToggleKeyboardFocusListener implements View.OnFocusChangeListener {
	final PatientActivityfzgl.GroupEditDialog dialog;

	ToggleKeyboardFocusListener(PatientActivityfzgl.GroupEditDialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public final void onFocusChange (View v, boolean hasFocus) {
		if (hasFocus){
			((InputMethodManager) dialog.nameEdit.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}else {
			InputMethodManager imm = (InputMethodManager) dialog.nameEdit.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hiding needs the field's window token, which is only there while the field is
			// attached to a window.
			imm.hideSoftInputFromWindow(dialog.nameEdit.getWindowToken(), 0);
		}}
}
