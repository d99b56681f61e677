/*
 * Creates any missing parent folders of the target, then streams the picture from the content
 * resolver into the file in 8 KB chunks. It returns the file's absolute path; any IOException is
 * printed and gives null.
 */
package com.soldenia.specialist.utils;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picked picture into a file of the app.
 */
public final class ImageFileUtils {

	private ImageFileUtils() {
	}

	/** Copies the picture at uri into file and returns the file's path, or null when it fails. */
	public static String saveToFile(Uri uri, ContentResolver resolver, File file) {
		try {
			File dir = file.getParentFile();
			// If a folder cannot be made, this shows up as an IOException when the file is opened
			// below, which then returns null.
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			InputStream in = resolver.openInputStream(uri);
			try {
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
