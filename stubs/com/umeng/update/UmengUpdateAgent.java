package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update SDK, which no registry serves. There is no update service:
 * a check tells the listener that is set "no update" (status 1) and shows nothing.
 */
public final class UmengUpdateAgent {

	private static final int NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	/**
	 * This and the setters below ignore their argument, where the Umeng SDK applies each one to
	 * the update check.
	 */
	public static void setAppkey(String appkey) {
	}

	public static void setChannel(String channel) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setDeltaUpdate(boolean delta) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setRichNotification(boolean rich) {
	}

	public static void setUpdateUIStyle(int style) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Forgets the listener, as the settings return to their defaults. */
	public static void setDefault() {
		listener = null;
	}

	public static void update(Context context) {
		if (listener != null) {
			listener.onUpdateReturned(NO_UPDATE, null);
		}
	}

	public static void forceUpdate(Context context) {
		update(context);
	}
}
