/*
 * Click handler that moves focus to the count field and opens the soft keyboard for it.
 */
package com.soldenia.specialist.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击后让数量输入框获得焦点并弹出输入法
 */
final class ShowInputClickListener implements View.OnClickListener {
	final MySettingJhfwActivity activity;

	ShowInputClickListener(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Focus is requested first, because the input method shows for the view that has focus.
		activity.countEdit.requestFocus();
		// 获取输入法管理器
		InputMethodManager imm = (InputMethodManager) activity.countEdit
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// 设置为editTest弹出输入法
		imm.showSoftInput(activity.countEdit, 0);
	}
}
