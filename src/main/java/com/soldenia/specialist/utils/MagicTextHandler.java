/*
 * Runs a MagicTextView's counting text. Message 1 redraws the text and re-sends itself every 50
 * ms. Message 2 passes the two arguments of a scroll to handleScroll and marks the view
 * initialized.
 */
package com.soldenia.specialist.utils;

import android.os.Handler;
import android.os.Message;

/**
 * MagicTextView的数字滚动：1 按步长把当前值向终点（方向为1时是目标值，为-1时是0）推进一步并刷新文字，
 * 未到终点则稍后再发；2 处理滚动位置的变化。
 */
final class MagicTextHandler extends Handler {
	private static final long STEP_DELAY = 50;

	final MagicTextView view;

	MagicTextHandler(MagicTextView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Only one stepping chain runs at a time.
			removeMessages(1);
			double end = view.direction > 0 ? view.targetValue : 0.0D;
			// A step of zero or less ends at once. Example: target 10 and step 3 show 0, 3, 6 and
			// 9, then snap to 10 when the value reaches 12.
			boolean moving = view.step > 0
					&& (view.direction > 0 ? view.currentValue < end
							: view.currentValue > end);
			if (moving) {
				view.setText(view.formatter.format(view.currentValue));
				view.currentValue += view.direction * view.step;
				sendEmptyMessageDelayed(1, STEP_DELAY);
			} else {
				view.currentValue = end;
				view.setText(view.formatter.format(end));
			}
			break;
		case 2:
			MagicTextView.handleScroll(view, msg.arg1, msg.arg2);
			view.initialized = true;
			break;
		}
	}
}
