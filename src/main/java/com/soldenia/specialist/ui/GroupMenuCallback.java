/*
 * TripleCallback behind PatientActivityfzgl's group item menu: it receives a group's id and name
 * with the chosen label and opens a DialogUtils2 dialog. The dialog's outcome is handed to the
 * activity's renameCallback or deleteCallback.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.TripleCallback;
import com.soldenia.specialist.utils.DialogUtils2;

final class GroupMenuCallback implements TripleCallback {
	final PatientActivityfzgl activity;

	GroupMenuCallback(PatientActivityfzgl activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int groupId, String groupName,
							   String action) {
		// Matched on the shown label: R.string.bj opens the edit dialog, R.string.sc a delete
		// confirmation. Other actions are ignored.
		if (action.equals(activity.getResources().getString(
				R.string.bj))) {
			DialogUtils2.showInputDialog(activity.context, groupId,
					groupName, activity.renameCallback);
		} else if (action.equals(activity.getResources().getString(
				R.string.sc))) {
			// The delete prompt gets groupId and the fixed R.string.dialog_tipss2 text, not the
			// group's name.
			DialogUtils2.showAlertDialog(activity.context, groupId,
					activity.getResources().getString(
							R.string.dialog_tipss2), activity.deleteCallback);
		}
	}
}
