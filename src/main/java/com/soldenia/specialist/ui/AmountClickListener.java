/*
 * Reads and writes the activity's amountEdit and yuanText fields directly, so it must only run
 * after the activity has set them.
 */
package com.soldenia.specialist.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击金额输入框：去掉小数部分，获得焦点，隐藏“元”并弹出输入法（同服务费布局的点击）
 */
final class AmountClickListener implements View.OnClickListener {
	final MySettingActivityOne activity;

	AmountClickListener(MySettingActivityOne activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String amount = activity.amountEdit.getText().toString();
		if (amount != null && amount.length() > 0) {
			// The dot is escaped because split takes a regex. "12.50" keeps "12", "12." keeps
			// "12", and ".5" leaves an empty string.
			String[] sts = amount.split("\\.");
			if (sts.length > 0) {
				amount = sts[0];
			}
		}
		activity.amountEdit.setText(amount);
		activity.amountEdit.requestFocus();

		// 隐藏元
		activity.yuanText.setVisibility(View.GONE);
		InputMethodManager imm = (InputMethodManager) activity.amountEdit
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.amountEdit, 0);
	}
}
