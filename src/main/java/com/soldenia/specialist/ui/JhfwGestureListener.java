/*
 * Gesture listener for MySettingJhfwActivity that only acts on flings.
 */
package com.soldenia.specialist.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class JhfwGestureListener implements GestureDetector.OnGestureListener {
    final MySettingJhfwActivity activity;

    JhfwGestureListener(MySettingJhfwActivity mySettingJhfwActivity) {
        this.activity = mySettingJhfwActivity;
    }

    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // Each callback returns false, leaving the event to other handlers.
        return false;
    }

    public final void onShowPress(MotionEvent motionEvent) {
    }

    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    public final void onLongPress(MotionEvent motionEvent) {
    }

    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // The fling is forwarded to calendarView, but false is still returned.
        this.activity.calendarView.onFling(motionEvent, motionEvent2, f, f2);
        return false;
    }

    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }
}
