/*
 * Returns File.length for a path, which is 0 for a missing file.
 */
package com.soldenia.specialist.utils;

import java.io.File;

/**
 * File sizes in bytes.
 */
public final class FileSizeUtils {

	private FileSizeUtils() {
	}

	public static long getFileSize(String path) {
		return new File(path).length();
	}
}
