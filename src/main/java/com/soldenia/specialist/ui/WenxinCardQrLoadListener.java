/*
 * Second step of the card image chain. When the QR code image has loaded, it calls showCard on the
 * activity, reached through the outer image listener. Failure and cancel do nothing, so the card
 * stays hidden.
 */
package com.soldenia.specialist.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class WenxinCardQrLoadListener implements ImageLoadingListener {

	
	
	
	
	
	final WenxinCardImageLoadListener listener;
	
	WenxinCardQrLoadListener(WenxinCardImageLoadListener listener) {
		this.listener = listener;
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
		// The activity is reached through the outer listener, which owns the WenxinCardActivity
		// reference.
		listener.activity.showCard();
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
		
	}
}
