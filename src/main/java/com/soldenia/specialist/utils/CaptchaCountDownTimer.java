/*
 * Counts down 60 seconds in one-second ticks and drives the given button. The label captured at
 * construction is put back when the count finishes.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.soldenia.specialist.R;

/**
 * 获取验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字
 */
public final class CaptchaCountDownTimer extends CountDownTimer {
	private final Button button;
	private final Context context;
	private final CharSequence label;

	public CaptchaCountDownTimer(Button button, Context context) {
		super(60000L, 1000L);
		this.button = button;
		this.context = context;
		this.label = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Remaining seconds come from integer division and are passed as the format argument of
		// R.string.mhcxhq; for example, 59999 ms shows 59.
		button.setText(context.getString(R.string.mhcxhq, millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText(label);
	}
}
