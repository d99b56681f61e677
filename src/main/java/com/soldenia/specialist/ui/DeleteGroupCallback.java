/*
 * Adapts CodeCallback for PatientActivityfzgl. The int passed to onResult is treated as the group
 * id, and the deletion itself is left to the activity.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.callback.CodeCallback;

final class DeleteGroupCallback implements CodeCallback {
	final PatientActivityfzgl activity;

	DeleteGroupCallback(PatientActivityfzgl activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int groupId) {
		// Passes the group id to deleteGroup.
		activity.deleteGroup(groupId);
	}
}
