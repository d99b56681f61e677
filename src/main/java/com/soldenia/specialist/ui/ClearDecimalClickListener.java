/*
 * Drops the fractional part of the amount field on click, then focuses it and raises the soft
 * keyboard for editing.
 */
package com.soldenia.specialist.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 对于透出小数位的情况自动切除掉
 */
final class ClearDecimalClickListener implements View.OnClickListener {
	final MySettingJhfwActivity activity;

	ClearDecimalClickListener(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.yuanText.setVisibility(View.GONE);

		String content = activity.amountEdit.getText().toString();
		if (content != null && content.length() > 0) {
			// The dot is escaped because split takes a regex, so "12.50" becomes "12"; an empty
			// field is skipped and written back unchanged.
			String[] str = content.split("\\.");
			if (str.length > 0) {
				content = str[0];
			}
		}

		activity.amountEdit.setText(content);
		// 可编辑处于焦点
		activity.amountEdit.requestFocus();
		// 获取输入法管理器
		InputMethodManager imm = (InputMethodManager) activity.amountEdit
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// 设置为editTest弹出输入法
		imm.showSoftInput(activity.amountEdit, 0);

	}
}
