package com.soldenia.specialist.utils;

/**
 * Runs the animator's finish hook on whatever thread or handler executes this Runnable.
 */
final class CallbackRunnable implements Runnable {
    final LoginLogoAnimator animator;

    /** 构造器 */
    CallbackRunnable(LoginLogoAnimator paramLoginLogoAnimator) {
        this.animator = paramLoginLogoAnimator;
    }

    @Override
    public final void run() {
        this.animator.show();
    }
}
