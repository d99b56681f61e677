/*
 * Shows a page's progress bar while Universal Image Loader fetches the image and hides it when
 * loading fails or completes. On completion it reads the loaded view's string tag. When the tag
 * holds a page number after the marker, it compares that number with the pager's current page.
 */
package com.soldenia.specialist.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImagePager2LoadingListener extends SimpleImageLoadingListener {
    final ImagePagerActivity2.ImagePager2Adapter owner;
    private final ProgressBar progressBar;

    ImagePager2LoadingListener(ImagePagerActivity2.ImagePager2Adapter owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        // The tag must be a String: another type throws ClassCastException, and a null tag fails
        // at indexOf with NullPointerException.
        String tag = (String) view.getTag();
        // The tag looks like "<prefix>#+#<page>". markerIndex > 0 requires a non-empty
        // prefix before the marker.
        int markerIndex = tag.indexOf("#+#");
        if (markerIndex > 0) {
            // The current item is turned into text so it can be matched against the page text cut
            // from the tag.
            String currentPage = String.valueOf(owner.activity.pager.getCurrentItem());
            // Skips the three marker characters. Example: "url#+#2" gives markerIndex = 3 and
            // page = "2".
            String page = (String) tag.subSequence(markerIndex + 3, tag.length());
            if (currentPage.equals(page)) {

            }
        }
    }
}
