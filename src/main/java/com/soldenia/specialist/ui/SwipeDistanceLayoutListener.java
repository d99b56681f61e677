/*
 * Shortens the pull-to-refresh trigger distance once the layout is first measured, then
 * unregisters itself.
 */
package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

// 调整下拉刷新的触发距离
final class SwipeDistanceLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final CenterActivity2 activity;

	SwipeDistanceLayoutListener(CenterActivity2 activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public final void onGlobalLayout() {
		// 获取手机的显示度量
		DisplayMetrics d = activity.getResources().getDisplayMetrics();
		// 取最小值
		Float maxDistance = Math.min(
				((View) activity.swipeRefresh1
						.getParent()).getHeight() * 0.6f,
				150 * d.density);
		// The distance is the smaller of 60% of the parent's height and 150 dp. With a 400 px
		// parent at density 2, min(240, 300) = 240 px.
		try {
			// The distance is set through reflection on a private field. If the field is missing,
			// the error is printed and the default distance stays.
			Field field = SwipeRefreshLayout.class
					.getDeclaredField("mDistanceToTriggerSync");
			field.setAccessible(true);
			field.setFloat(activity.swipeRefresh1, maxDistance);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Removing the listener here makes the adjustment run only once.
		activity.swipeRefresh1.getViewTreeObserver()
				.removeOnGlobalLayoutListener(this);
	}
}
