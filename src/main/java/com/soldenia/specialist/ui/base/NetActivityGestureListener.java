/*
 * Gesture callbacks for BaseNetWorkActivity that act only on flings. A fast rightward swipe that
 * starts near the left edge applies the open_next and close_main transition and calls
 * onBackPressed. All callbacks return false, leaving events unconsumed.
 */
package com.soldenia.specialist.ui.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.AppLog2;

final class NetActivityGestureListener implements GestureDetector.OnGestureListener {

	final BaseNetWorkActivity activity;

	NetActivityGestureListener(BaseNetWorkActivity baseNetWorkActivity) {
		this.activity = baseNetWorkActivity;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		AppLog2.log("e1.getX()->", e1.getX() + "");
		// Requires rightward motion, a start within x 0 to 100 px, a mostly horizontal path, and
		// velocityX above 1000 px/s. For example, from x 20 to 260 with dy 30 at 1200 px/s goes
		// back, while the same fling at 800 px/s does not.
		if (e2.getX() - e1.getX() > 0 && e1.getX() >= 0 && e1.getX() <= 100) {
			if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY()- e1.getY())) {
				if (Math.abs(velocityX) > 1000) {
					activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
					activity.onBackPressed();
				}
			}
		}
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
}
