/*
 * Shows a page's loading spinner while ImageLoader fetches its image and hides it once loading
 * completes or fails; one instance is created per pager page, holding that page's spinner.
 */
package com.soldenia.specialist.ui.common;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 进度监听
 */
final class ProgressImageListener extends SimpleImageLoadingListener {
    final ShowImageActivity.ImagePagerAdapter adapter;
    private final ProgressBar progressBar;

    ProgressImageListener(ShowImageActivity.ImagePagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Hidden on failure too, so a broken image leaves an empty page instead of a spinner that
        // never stops.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }
}
