/*
 * Chains two image loads. When the card's main image finishes, it starts loading card.getQRCode()
 * into codeImageView. The second load reports to WenxinCardQrLoadListener, which shows the card.
 * If either load fails or is cancelled, the card is not shown.
 */
package com.soldenia.specialist.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.soldenia.specialist.module.GlobalApplication;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class WenxinCardImageLoadListener implements ImageLoadingListener {

	
	
	
	
	
	final WenxinCardActivity activity;
	
	WenxinCardImageLoadListener(WenxinCardActivity activity) {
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
		// Starting the QR load only after the first image has completed keeps showCard from
		// running before the main image is ready.
		GlobalApplication.getImageLoader().displayImage(activity.card.getQRCode(), 
				activity.codeImageView, 
				GlobalApplication.getCodeImageOptions(), 
				new WenxinCardQrLoadListener(WenxinCardImageLoadListener.this));
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
		
	}
}
