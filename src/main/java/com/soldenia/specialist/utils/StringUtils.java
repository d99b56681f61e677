/*
 * Null-tolerant string checks plus two small formatters; only getFileName throws on a null
 * argument.
 */
package com.soldenia.specialist.utils;

import android.os.Environment;

import com.google.gson.JsonNull;

/**
 * String checks and small formats.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isBlank(String str) {
		// isBlank trims first, so "  " is blank but not empty.
		return str == null || str.trim().length() == 0;
	}

	/** True for null and for a JSON null. */
	public static boolean isNull(Object value) {
		// Gson represents a JSON null as a JsonNull object, which a plain null check would miss.
		return value == null || value instanceof JsonNull;
	}

	/** A message without a MIME type, or with a text one, is text. */
	public static boolean isTextType(String mimeType) {
		return isEmpty(mimeType) || mimeType.startsWith("text");
	}

	/** "1/5" for the first of five. */
	public static String formatPageIndicator(int current, int total) {
		return current + "/" + total;
	}

	/** Where a picture loaded from uri is saved: the app's image folder, under the uri's last name. */
	public static String getFileName(String uri) {
		// For ".../b/photo" the name is photo, and ".jpg" is added because it has no dot. A uri
		// without '/' keeps the whole string as its name.
		String name = uri.substring(uri.lastIndexOf('/') + 1);
		if (name.indexOf('.') < 0) {
			name = name + ".jpg";
		}
		return Environment.getExternalStorageDirectory() + "/soldenia/e/image/" + name;
	}
}
