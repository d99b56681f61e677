/*
 * Keeps the page indicator in step with the image pager by showing each selected page as a
 * one-based position out of the image count. The other callbacks are empty.
 */
package com.soldenia.specialist.ui;

import android.support.v4.view.ViewPager;

import com.soldenia.specialist.utils.StringUtils;

final class ImagePagerPageListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity owner;

    ImagePagerPageListener(ImagePagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // position counts from 0, so the first page shows as 1 of imageUrls.size().
        owner.pageIndicator.setText(StringUtils.formatPageIndicator(position + 1, owner.imageUrls.size()));
    }
}
