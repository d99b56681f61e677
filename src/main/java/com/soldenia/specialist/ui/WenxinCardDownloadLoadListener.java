/*
 * Listens for the card image load that precedes a download. Only a completed load does anything:
 * it starts a BitmapSaveTask, whose result goes to WenxinCardDownloadCallback. On a failed or
 * cancelled load nothing is saved, and that callback, which closes the loading dialog, is never
 * reached.
 */
package com.soldenia.specialist.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.soldenia.specialist.utils.BitmapSaveTask;
import com.soldenia.specialist.utils.StringUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class WenxinCardDownloadLoadListener implements ImageLoadingListener {

	
	
	
	
	
	final WenxinCardActivity activity;
	
	WenxinCardDownloadLoadListener(WenxinCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// The saved file name comes from the image URI. Saving runs in BitmapSaveTask, and
		// saveTask keeps a reference to it.
		String filename = StringUtils.getFileName(imageUri);
		// The callback keeps this listener, which gives it access to the activity. The save task
		// is stored on the activity so the activity holds its reference.
		activity.saveTask = new BitmapSaveTask(filename,
				loadedImage, new WenxinCardDownloadCallback(WenxinCardDownloadLoadListener.this));
		// execute runs the save as an AsyncTask, away from the UI thread, and the callback
		// receives the outcome.
		activity.saveTask.execute();
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
		
	}
}
