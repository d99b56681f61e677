/*
 * Answers from File.canWrite on the external storage root rather than from the storage's mount
 * state.
 */
package com.soldenia.specialist.utils;

import android.os.Environment;

/**
 * Whether the app can write to external storage.
 */
public final class StorageHelper {

	private StorageHelper() {
	}

	public static boolean isAvailable() {
		return Environment.getExternalStorageDirectory().canWrite();
	}
}
