/*
 * A static logger in which every method ends in Log.d. debug, info, verbose and print all log at
 * debug level under TAG, and init logs a start line.
 */
package com.soldenia.specialist.utils;

import android.util.Log;

/**
 * The app's one logger. Every level goes to logcat under the app's tag, or under the tag given.
 */
public final class AppLog2 {

	private static final String TAG = "SoldeNia";

	private AppLog2() {
	}

	public static void init() {
		log("log started");
	}

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		// String.valueOf turns a null message into the text "null", since Log.d refuses a null
		// message.
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String msg) {
		log(msg);
	}

	public static void info(String msg) {
		log(msg);
	}

	public static void verbose(String msg) {
		log(msg);
	}

	public static void print(String msg) {
		log(msg);
	}
}
