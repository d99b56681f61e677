/*
 * Validates the nickname, hides the soft keyboard, then decides whether anything needs saving. If
 * neither the nickname nor the group differs from the stored groupName and nickname, it shows a
 * tip and finishes with result 1. Otherwise it calls updateContact with the nickname, a group id
 * and patientId. The group id is groupId when no list pick was made, and selectedGroupId when one
 * was.
 */
package com.soldenia.specialist.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;

final class PatientFzSubmitClickListener implements android.view.View.OnClickListener {

	final PatientActivityfzshezhi activity;

	PatientFzSubmitClickListener(PatientActivityfzshezhi activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 没有输入昵称的情况
		if (StringUtils.isEmpty(activity.nicknameEdit.getText().toString()
				.trim())) {
			// This branch covers blank or whitespace-only input, since the text is trimmed before
			// the check.
			ToastUtils.showTip(activity.getResources().getString(
					R.string.srywqxg));
			// Clears whitespace-only input so the field shows as empty.
			activity.nicknameEdit.setText(null);
			return;
		}
		// 备注名为空
		if (activity.nicknameEdit.getText().toString().length() <= 0) {
			ToastUtils.showTip(activity.getResources().getString(
					R.string.bnwk));
			return;
		}

		//隐藏软键盘
		InputMethodManager imm = (InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before any branch runs, so it is also gone when the activity
		// finishes.
		imm.hideSoftInputFromWindow(activity.nicknameEdit.getWindowToken(), 0);

		// groupChanged is set only by the group-list click listener. The comparisons below use the
		// untrimmed nickname, so "Bob " counts as changed from "Bob".
		if (!activity.groupChanged) {
			// 未从列表中选择分组，且分组名称和备注名都没有修改
			if (activity.groupName.equals(activity.groupText.getText()
					.toString())
					&& activity.nickname.equals(activity.nicknameEdit.getText()
							.toString())) {

				ToastUtils
						.showTip(activity.getResources().getString(
								R.string.wxg));
				activity.overridePendingTransition(R.anim.open_main,
						R.anim.close_next);
				// Result code 1 is returned on the no-change path, right before the screen closes.
				activity.setResult(1);
				activity.finish();
			} else {
				// No group was picked from the list, so the existing groupId is sent with the new
				// nickname.
				activity.updateContact(activity.nicknameEdit.getText()
						.toString(), activity.groupId,
						activity.patientId);
			}
		} else {
			// 已从列表中选择了分组
			if (activity.groupName.equals(activity.groupText.getText()
					.toString())) {
				// 分组名称未变
				if (activity.nickname.equals(activity
						.nicknameEdit.getText().toString())) {
					// A group was picked, but its name equals the original one and the nickname is
					// unchanged, so nothing is saved.
					ToastUtils.showTip(activity.getResources()
							.getString(R.string.wxg));
					
					activity.overridePendingTransition(
							R.anim.open_main, R.anim.close_next);
					activity.setResult(1);
					activity.finish();
				} else {
					// 更新备注+分组
					activity.updateContact(activity.nicknameEdit
							.getText().toString(),
							activity.selectedGroupId,
							activity.patientId);
				}
			} else {
				// 更新备注+分组
				activity.updateContact(
						activity.nicknameEdit.getText().toString(),
						activity.selectedGroupId,
						activity.patientId);
			}
		}
	}
}
