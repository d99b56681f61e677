/*
 * Runs a login screen entrance. shrinkLogo scales the logo to half size while moving it up to
 * 15dp, and show slides the container from the screen's bottom edge up to 160dp. The constructor
 * posts two runnables on the logo view, both after the 500 ms delay, and each animation lasts
 * duration.
 */
package com.soldenia.specialist.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class LoginLogoAnimator {
	AnimatorSet animatorSet;
	RelativeLayout container;
	Context context;
	float initialY;
	private long delay = 500L;
	long duration = 500L;
	ImageView logoView;

	/**
	 * 基本信息初始化
	 */
	public LoginLogoAnimator(Context context,
			RelativeLayout container, ImageView logo) {
		this.logoView = logo;
		this.container = container;
		this.context = context;
		// Equal delays on the same view's queue run in posting order.
		this.logoView.postDelayed(new LogoRunnable(this), delay);
		this.logoView.postDelayed(new ShowContainerRunnable(this), delay);
	}

	/**
	 * 显示容器并执行下移动画
	 */
	public final void show() {
		// Made visible before animating so the slide is drawn from its start.
		this.container.setVisibility(View.VISIBLE);
		// 设定移动变换动画的Y轴起始位置
		ObjectAnimator slideUp = ObjectAnimator.ofFloat(
				this.container, "y", new float[] {
						DeviceUtils.screenHeight,
						DeviceUtils.dpToPx(160.0F) });
		AnimatorSet set = new AnimatorSet();
		set.play(slideUp);
		set.setDuration(this.duration);
		set.start();
	}

	/**
	 * logo缩小一半并上移，会取消仍在运行的上一次动画
	 */
	static void shrinkLogo(LoginLogoAnimator animator) {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(animator.logoView,
				"scaleX", new float[] { 1.0F, 0.5F });
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(animator.logoView,
				"scaleY", new float[] { 1.0F, 0.5F });
		ObjectAnimator moveY = ObjectAnimator.ofFloat(animator.logoView,
				"y", new float[] { animator.initialY,
						DeviceUtils.dpToPx(15.0F) });
		if (animator.animatorSet != null && animator.animatorSet.isRunning()) {
			animator.animatorSet.cancel();
			animator.animatorSet = null;
		}
		animator.animatorSet = new AnimatorSet();
		// The two play calls tie scaleX to scaleY and scaleY to moveY, so all three start
		// together.
		animator.animatorSet.play(scaleX).with(scaleY);
		animator.animatorSet.play(scaleY).with(moveY);
		animator.animatorSet.setDuration(animator.duration);
		animator.animatorSet.start();
	}

}
