package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

/**
 * After a layout pass, sets the pull distance the activity's SwipeRefreshLayout needs to trigger a
 * refresh by writing its private mDistanceToTriggerSync field through reflection, then unregisters
 * itself.
 */
final class SwipeTriggerAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    final ConstractActivity owner;

    SwipeTriggerAdjuster(ConstractActivity owner) {
        this.owner = owner;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        DisplayMetrics dm = owner.getResources().getDisplayMetrics();

        // 60% of the parent's height, capped at 150 dp. For example, a 400 px parent at density 3
        // gives min(240, 450) = 240 px.
        Float mDistanceToTriggerSync = Math.min(((View) owner.refreshLayout.getParent()).getHeight() * 0.6f, 150 * dm.density);
        try {
            Field field = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");

            field.setAccessible(true);
            field.setFloat(owner.refreshLayout, mDistanceToTriggerSync);
        } catch (Exception e) {

            // A missing or inaccessible field is only printed, leaving the library's default
            // distance.
            e.printStackTrace();
        }

        // Removing the listener limits the adjustment to a single run.
        owner.refreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
