/*
 * After a layout pass, sets how far the notice list's SwipeRefreshLayout must be pulled to trigger
 * a refresh. It does this by writing the private mDistanceToTriggerSync field through reflection,
 * then unregisters itself.
 */
package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

final class LeftMainSwipeTriggerAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    final LeftMainActivity owner;

    LeftMainSwipeTriggerAdjuster(LeftMainActivity owner) {
        this.owner = owner;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        DisplayMetrics dm = owner.getResources().getDisplayMetrics();

        // Uses 60% of the parent's height, capped at 150 dp. A 200 px parent at density 2 gives
        // min(120, 300) = 120 px.
        Float mDistanceToTriggerSync = Math.min(((View) owner.swipeRefreshNotices.getParent()).getHeight() * 0.6f, 150 * dm.density);
        try {
            Field field = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");

            field.setAccessible(true);
            field.setFloat(owner.swipeRefreshNotices, mDistanceToTriggerSync);
        } catch (Exception e) {

            // If the field is absent or not a float, the error is only printed and the library
            // default stays.
            e.printStackTrace();
        }

        // Unregistering makes the adjustment run once; this call needs API 16, hence the NewApi
        // suppression.
        owner.swipeRefreshNotices.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
