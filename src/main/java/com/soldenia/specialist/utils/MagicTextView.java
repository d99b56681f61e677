/*
 * Shows a number that is reset to zero or restored to a target as scroll positions cross viewTop.
 * showNumber sets the target and posts message 1, and each scroll callback posts message 2 with
 * the state and offset, so updates pass through the handler's queue. handleScroll weighs the
 * offset against viewTop, the window height and the cached measured height.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.soldenia.specialist.ui.MyOrder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MagicTextView extends TextView implements MagicScrollView.ScrollListener {
	int direction = 1;
	double step;
	double startValue;
	double currentValue;
	double targetValue;
	int scrollState = 0;
	boolean initialized;
	int measuredHeight;
	DecimalFormat formatter = new DecimalFormat("0.00");
	Handler handler = new MagicTextHandler(this);
	int viewTop;

	public MagicTextView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	public MagicTextView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public MagicTextView(Context paramContext) {
		super(paramContext);
	}

	public final void setViewTop(int paramInt) {
		this.viewTop = paramInt;
	}

	public final void setValue(double paramDouble) {
		this.startValue = 0.0D;
		// The shown value starts at the target only if the view is currently shown; otherwise it
		// starts at zero.
		this.currentValue = (isShown() ? paramDouble : 0);
		this.targetValue = paramDouble;
		// step is a twentieth of the target cut toward zero to two decimals, e.g. 10.5 gives 0.52.
		this.step = (this.targetValue / 20.0D);
		BigDecimal localBigDecimal = new BigDecimal(this.step);
		this.step = localBigDecimal.setScale(2, RoundingMode.DOWN).doubleValue();
	}

	/**
	 * 设置目标数值并开始滚动显示
	 */
	public final void showNumber(double value) {
		setValue(value);
		this.handler.sendEmptyMessage(1);
	}

	@Override
	public final void onScroll(int paramInt1, int paramInt2) {
		Message localMessage = this.handler.obtainMessage();
		localMessage.what = 2;
		localMessage.arg1 = paramInt1;
		localMessage.arg2 = paramInt2;
		this.handler.sendMessage(localMessage);
	}

	/**
	 * 根据滚动方向和位置决定数值是归零还是恢复到目标值，然后通知handler刷新
	 */
	static void handleScroll(MagicTextView view, int state, int scrollY) {
		// Acts only when the scroll state changes or the view is not initialized, so repeated
		// callbacks in one direction do nothing.
		if (view.scrollState != state || !view.initialized) {
			view.scrollState = state;
			boolean reset = (view.isShown() && scrollY > view.viewTop && view.scrollState == 1)
					|| (view.isShown()
							&& MyOrder.windowHeight + scrollY - view.measuredHeight < view.viewTop - 20
							&& view.scrollState == 2);
			// Example, while shown: with viewTop 500, scrolling down (state 1) to scrollY 600
			// resets to zero with direction -1; with window height 1000, scrollY 0 and viewTop
			// 800, state 1 restores the target with direction 1.
			if (reset) {
				view.direction = -1;
				view.currentValue = 0.0D;
			} else {
				boolean restore = (view.isShown()
						&& MyOrder.windowHeight + scrollY > view.viewTop + 20
						&& view.scrollState == 1)
						|| (view.isShown() && scrollY < view.viewTop && view.scrollState == 2);
				if (restore) {
					view.direction = 1;
					view.currentValue = view.targetValue;
				}
			}
			view.handler.sendEmptyMessage(1);
		}
	}

	protected void onMeasure(int paramInt1, int paramInt2) {
		super.onMeasure(paramInt1, paramInt2);
		// Cached for handleScroll's bottom-edge test, which subtracts it from the window bottom.
		this.measuredHeight = getMeasuredHeight();
	}
}
