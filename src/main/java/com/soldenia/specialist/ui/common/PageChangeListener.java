package com.soldenia.specialist.ui.common;

import android.support.v4.view.ViewPager;

/**
* 页面切换监听
*/
final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ShowImageActivity activity;

	PageChangeListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// Keeps the confirmed path in step with the visible page. position indexes the same list the
		// pager adapter shows.
		activity.currentPath = activity.paths.get(position).path; // 记住当前页
	}
}
