/*
 * Each public setter goes through saveBadgeCount, which writes one key in one private preferences
 * file, so all five overwrite the same value.
 */
package com.soldenia.specialist.utils;

import android.content.Context;

/**
 * Keeps the unread badge count. Its callers use several names for the one operation.
 */
public final class AppSettings {

	private AppSettings() {
	}

	private static void saveBadgeCount(Context context, int count) {
		// commit writes synchronously on the calling thread, and its success result is ignored.
		context.getSharedPreferences("soldenia_badge", Context.MODE_PRIVATE).edit()
				.putInt("count", count).commit();
	}

	public static void setOpenCount(Context context, int count) {
		saveBadgeCount(context, count);
	}

	public static void saveOpenCount(Context context, int count) {
		saveBadgeCount(context, count);
	}

	public static void saveCount(Context context, int count) {
		saveBadgeCount(context, count);
	}

	public static void saveInt(Context context, int count) {
		saveBadgeCount(context, count);
	}

	public static void setUnreadCount(Context context, int count) {
		saveBadgeCount(context, count);
	}
}
