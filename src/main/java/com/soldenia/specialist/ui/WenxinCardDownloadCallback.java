/*
 * Receives BitmapSaveTask's result for the card download. It always closes the loading dialog,
 * then reports success with the saved path or reports failure. A successful save also asks the
 * media scanner to index the new file.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.net.Uri;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.BitmapSaveTask;
import com.soldenia.specialist.utils.ToastUtils;

final class WenxinCardDownloadCallback implements BitmapSaveTask.SaveResultListener {

	
	
	
	
	
	final WenxinCardDownloadLoadListener listener;
	
	WenxinCardDownloadCallback(WenxinCardDownloadLoadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onSaveResult(boolean success, String saveFilePath) {
		// This is dismissed before the branch, so the dialog closes on both success and failure.
		listener.activity.dismissLoadingDialog();
		if (success) {
			// The success text is a format string whose argument is saveFilePath.
			ToastUtils.showToast(String.format(
					listener.activity.getResources().getString(
							R.string.download_file_success), saveFilePath));
			listener.activity.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
							.parse("file://" + saveFilePath)));
		} else {
			ToastUtils.showToast(R.string.download_file_failed);
		}
	}
}
