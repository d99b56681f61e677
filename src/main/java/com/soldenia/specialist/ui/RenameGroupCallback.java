/*
 * Bridges an ErrorCallback result to PatientActivityfzgl.renameGroup, using the int as the group
 * id and the string as the new name.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.callback.ErrorCallback;

/**
 * 更改分组点击事件内容
 */
final class RenameGroupCallback implements ErrorCallback {
	final PatientActivityfzgl activity;

	RenameGroupCallback(PatientActivityfzgl activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int groupId, String groupName) {
		// Passes the group id and the typed name unchanged to renameGroup.
		activity.renameGroup(groupId, groupName);
	}
}
