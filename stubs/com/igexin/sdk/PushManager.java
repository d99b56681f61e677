package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK, which no registry serves. There is no push service: once
 * started, it gives the app its client id as the service would, by a broadcast to the app's
 * receiver (action "com.igexin.sdk.action." + package) with "action" 10002 and "clientid".
 * The id is made once for the install and kept. Feedback is accepted and dropped.
 */
public final class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	private boolean running;

	private PushManager() {
	}

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		if (running) {
			return;
		}
		running = true;
		SharedPreferences prefs = context.getSharedPreferences("igexin_stub", Context.MODE_PRIVATE);
		String clientId = prefs.getString("clientid", null);
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("clientid", clientId).commit();
		}
		Intent intent = new Intent("com.igexin.sdk.action." + context.getPackageName());
		intent.setPackage(context.getPackageName());
		intent.putExtra("action", 10002);
		intent.putExtra("clientid", clientId);
		context.sendBroadcast(intent);
	}

	/**
	 * Only clears the flag, so the next initialize broadcasts the kept id again; the Getui SDK's
	 * stopService stops its push service.
	 */
	public void stopService(Context context) {
		running = false;
	}

	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return true;
	}
}
