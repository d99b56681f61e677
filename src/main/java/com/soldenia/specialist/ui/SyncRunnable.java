/*
 * Background task that saves the activity's current patient through PatientDao.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.database.PatientDao;

final class SyncRunnable implements Runnable {
	final PatientActivity activity;

	SyncRunnable(PatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PatientDao.getInstance();
		PatientDao.insert(activity.patient);
	}
}
