package com.soldenia.specialist.ui;

final class PopupShowRunnable implements Runnable {
	final PatientActivityfzgl activity;

	PopupShowRunnable(PatientActivityfzgl activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Hands the current groupList to the adapter.
		activity.groupAdapter.setData(activity.groupList);
	}
}
