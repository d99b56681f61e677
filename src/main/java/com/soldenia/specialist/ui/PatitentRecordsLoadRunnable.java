/*
 * Writes the activity's current patient into PatientDao's storage on whichever thread runs this
 * task.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.database.PatientDao;

final class PatitentRecordsLoadRunnable implements Runnable {

	
	
	
	
	
final PatitentRecordsActivity activity;
	
	PatitentRecordsLoadRunnable(PatitentRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// 缓存联系人
		PatientDao.getInstance();
		// getInstance is called first and its return value is not used. insert is then called
		// statically with activity.patient.
		PatientDao.insert(activity.patient);
	}
}
