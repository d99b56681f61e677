/*
 * Supplies the gesture callbacks for ModifyTimePopupWindow's GestureDetector. Only flings do
 * anything: both events and both velocities are forwarded to the popup's JHCalendar. Every
 * callback, onDown and onFling included, returns false, so the detector reports each gesture as
 * unhandled and the touch stays available to the views.
 */
package com.soldenia.specialist.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DateGestureListener implements GestureDetector.OnGestureListener {

    final ModifyTimePopupWindow popup;

    DateGestureListener(ModifyTimePopupWindow dialog) {
        this.popup = dialog;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.popup.calendar.onFling(e1, e2, velocityX, velocityY);
        return false;
    }

    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }
}
