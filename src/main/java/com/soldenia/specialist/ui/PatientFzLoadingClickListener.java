/*
 * On click, opens PatientActivityfzLoading and waits for its result. It passes the text currently
 * shown in groupText under "i1" and groupId under "i9".
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;

final class PatientFzLoadingClickListener implements android.view.View.OnClickListener {

	
	final PatientActivityfzshezhi activity;

	PatientFzLoadingClickListener(PatientActivityfzshezhi activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,
				PatientActivityfzLoading.class);
		intent.putExtra("i1", activity.groupText.getText()
				.toString());
		intent.putExtra("i9", activity.groupId);
        // Request code 22 is how the returned result is told apart from other results this
        // activity receives.
        activity.startActivityForResult(intent, 22);
	}
}
