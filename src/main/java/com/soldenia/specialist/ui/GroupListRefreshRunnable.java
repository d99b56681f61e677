/*
 * Holds only the PatientActivityfzgl; both groupList and groupAdapter are read when run, not when
 * the Runnable is built.
 */
package com.soldenia.specialist.ui;

final class GroupListRefreshRunnable implements Runnable {
	final PatientActivityfzgl activity;

	GroupListRefreshRunnable(PatientActivityfzgl activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Hands the current groupList to the adapter.
		activity.groupAdapter.setData(activity.groupList);
	}
}
