package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

final class MessageDetailSwipeDistanceListener implements ViewTreeObserver.OnGlobalLayoutListener {
	MessageDetailSwipeDistanceListener(MessageDetailActivity2 paramMessageDetailActivity2) {
		activity = paramMessageDetailActivity2;
	}

	final MessageDetailActivity2 activity;

	@SuppressLint("NewApi")
	public final void onGlobalLayout() {
		DisplayMetrics localDisplayMetrics = activity.getResources().getDisplayMetrics();
		View localView = (View) activity.refreshLayout.getParent();

		// Trigger distance is 60% of the parent's height, capped at 150 dp. For example, a 400 px
		// parent at density 2 gives min(240, 300) = 240 px.
		float f = Math.min(0.6F * localView.getHeight(),
				localDisplayMetrics.density * 150.0F);
		try {
			// Override the pull distance that triggers a refresh
			Field localField = SwipeRefreshLayout.class
					.getDeclaredField("mDistanceToTriggerSync");

			// The field is private, so access must be opened first. Any reflection failure only
			// logs and keeps the default distance.
			localField.setAccessible(true);
			localField.setFloat(activity.refreshLayout, f);
		} catch (Exception localException) {
			localException.printStackTrace();
		}

		// Removed after the first layout pass, so the distance is set once the parent has a real
		// height.
		activity.refreshLayout.getViewTreeObserver()
				.removeOnGlobalLayoutListener(this);
	}
}
