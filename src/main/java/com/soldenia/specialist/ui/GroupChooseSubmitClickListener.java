/*
 * Submit handler for PatientActivityfzLoading's contact edit form, reading that activity's fields
 * and calling its methods directly. It first checks the nickname, then either closes with result 1
 * or calls updateContact with the edited nickname, a group id and patientId. inGroupView decides
 * which of the activity's two group ids is passed.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.ToastUtils;

final class GroupChooseSubmitClickListener implements View.OnClickListener {
	final PatientActivityfzLoading activity;

	GroupChooseSubmitClickListener(PatientActivityfzLoading activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// An empty name shows a toast and the screen stays open.
		if (activity.nicknameEdit.getText().toString().length() == 0) {
			// Only a zero-length name is refused; the text is not trimmed here, and the same
			// untrimmed text is what updateContact receives.
			ToastUtils.show(activity.getResources().getString(R.string.bnwk));
		} else if (!activity.inGroupView) { // 在所有联系人操作界面操作
			// Outside the group view: if the name and group are unchanged, finish with result 1;
			// otherwise update using groupId.
			if (activity.groupName.equals(activity.groupText
					.getText()
					.toString()) && activity.nickname
					.equals(activity.nicknameEdit.getText().toString())) { // 未进行任何更改，返回到所有联系界面
				// Unchanged means two exact equals matches: groupName against the group text and
				// nickname against the edit field.
				ToastUtils.show(activity.getResources().getString(R.string.wxg));
				activity.overridePendingTransition(R.anim.open_main,
						R.anim.close_next);
				// The result is set before finish so the caller receives it.
				activity.setResult(1);
				activity.finish();
			} else {
				// 记录该联系人修改信息
				activity.updateContact(
						activity.nicknameEdit.getText().toString(),
						activity.groupId, activity.patientId);
			}
		} else { // 在分组界面操作其中的一个联系人
			// Inside a group: same unchanged check, otherwise both branches update with selectedGroupId.
			if (activity.groupName.equals(activity.groupText
					.getText()
					.toString())
					&& activity.nickname
							.equals(activity.nicknameEdit.getText()
									.toString())) { // 未进行任何更改，返回到所有联系界面
				ToastUtils.show(activity.getResources().getString(R.string.wxg));
				activity.overridePendingTransition(R.anim.open_main,
						R.anim.close_next);
				activity.setResult(1);
				activity.finish();

			} else if (activity.groupName.equals(activity.groupText
					.getText()
					.toString())) {
				// Reached when only the nickname differs, since the group text still equals
				// groupName.
				activity.updateContact(
						activity.nicknameEdit.getText().toString(),
						activity.selectedGroupId, activity.patientId);
			} else { // 全部更改记录
				// Reached whenever the group text differs from groupName, whatever the nickname.
				activity.updateContact(
						activity.nicknameEdit.getText().toString(),
						activity.selectedGroupId, activity.patientId);
			}
		}
	}
}
