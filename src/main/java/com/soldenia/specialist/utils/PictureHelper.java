/*
 * Holds the activity and the file the next picture goes into. takePicture replaces that file and
 * shows a two-item chooser; its PictureSourceListener either calls startCamera or opens the
 * picture list. The activity receives the results under requests 1 and 10, and getPath reports the
 * current file until the next takePicture replaces it.
 */
package com.soldenia.specialist.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.soldenia.specialist.R;

import java.io.File;
import java.util.UUID;

/**
 * The chat's pictures: a new photo from the camera (request 1) or a picture of the phone
 * (ShowAllPictureActivity, request 10, which returns "path"). Either one ends up in the output
 * file, whose path getPath gives.
 */
public final class PictureHelper {

	final Activity activity;
	private File outputFile;

	public PictureHelper(Activity activity) {
		this.activity = activity;
		// Creating a file up front means getPath returns a path even before any picture is taken.
		this.outputFile = newOutputFile();
	}

	/** Asks for the camera or the phone's pictures, for a new output file. */
	public void takePicture() {
		outputFile = newOutputFile();
		new AlertDialog.Builder(activity)
				.setItems(new String[] { activity.getString(R.string.pz), activity.getString(R.string.xzxc) },
						new PictureSourceListener(this))
				.show();
	}

	final void startCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes its photo to the uri of the output file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
		activity.startActivityForResult(intent, 1);
	}

	public String getPath() {
		return outputFile.getAbsolutePath();
	}

	public File getOutputFile() {
		return outputFile;
	}

	/** A local path as the file:// uri the image loader and the content resolver take. */
	public static String toFileUri(String path) {
		return "file://" + path;
	}

	private static File newOutputFile() {
		File dir = new File(Environment.getExternalStorageDirectory() + "/medconsult/e/media/");
		dir.mkdirs();
		// A random UUID name keeps each picture from overwriting an earlier one in the same
		// folder.
		return new File(dir, UUID.randomUUID().toString() + ".jpg");
	}
}
