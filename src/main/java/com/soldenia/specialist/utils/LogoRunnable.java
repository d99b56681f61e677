/*
 * Saves the logo view's current Y in the animator's initialY before calling shrinkLogo, so the
 * kept value is the position before any shrinking.
 */
package com.soldenia.specialist.utils;

/**
 * 记下logo的起始位置，再把logo缩小上移
 */
final class LogoRunnable implements Runnable {
    final LoginLogoAnimator animator;

    /** 构造器 */
    LogoRunnable(LoginLogoAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        this.animator.initialY = this.animator.logoView.getY();
        LoginLogoAnimator.shrinkLogo(this.animator);
    }
}
