/*
 * Every call opens the single private preferences file again through the application context, and
 * every write uses commit, which saves before returning.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldenia.specialist.module.GlobalApplication;

/**
 * The app's one preference store: the notification switches a4 (vibrate) and a5 (sound), the
 * My tab's red dots a6 to a9, and the push ClientId.
 */
public final class PrefsUtils {

	private static final String NAME = "soldenia_prefs";

	private PrefsUtils() {
	}

	private static SharedPreferences prefs() {
		return GlobalApplication.appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static boolean contains(String key) {
		return prefs().contains(key);
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static void putValue(String key, Boolean value) {
		// A null Boolean throws NullPointerException when it is unboxed here.
		putBoolean(key, value.booleanValue());
	}

	/** Booleans are kept as booleans, so getBoolean reads them; anything else as its text. */
	public static void put(String key, Object value) {
		if (value instanceof Boolean) {
			putBoolean(key, ((Boolean) value).booleanValue());
		} else {
			// Other values are stored as their text, so null becomes "null", and a later
			// getBoolean on that key would meet a String and throw ClassCastException.
			putString(key, String.valueOf(value));
		}
	}

	public static void putString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public static void clearAll() {
		// Removes every key in the file, including the switches, the red dots and the ClientId.
		prefs().edit().clear().commit();
	}
}
