/*
 * Closes the chooser, then either starts the helper's camera capture or starts
 * ShowAllPictureActivity from the helper's activity with request 10. Any index other than 0 takes
 * that second path.
 */
package com.soldenia.specialist.utils;

import android.content.DialogInterface;
import android.content.Intent;

import com.soldenia.specialist.ui.common.ShowAllPictureActivity;

/**
 * The choice of PictureHelper.takePicture: 0 the camera, 1 the phone's pictures.
 */
final class PictureSourceListener implements DialogInterface.OnClickListener {
	final PictureHelper helper;

	PictureSourceListener(PictureHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			helper.startCamera();
		} else {
			helper.activity.startActivityForResult(new Intent(helper.activity, ShowAllPictureActivity.class), 10);
		}
	}
}
