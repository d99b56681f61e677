/*
 * deleteFile returns true only when the file existed and its removal succeeded. encodeToBase64
 * reads the whole file into memory, then encodes it in one pass.
 */
package com.soldenia.specialist.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File deletion and reading a file as base64.
 */
public final class FileUtil {

	private FileUtil() {
	}

	public static boolean deleteFile(String path) {
		File file = new File(path);
		return file.exists() && file.delete();
	}

	/** The file's bytes as base64, or null when it cannot be read. */
	public static String encodeToBase64(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				// NO_WRAP keeps the result on one line, so no line break is inserted every 76
				// characters.
				return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
