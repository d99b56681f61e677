/*
 * Keeps only a reference to the animator, so creating it does nothing; show runs only when the
 * Runnable is executed.
 */
package com.soldenia.specialist.utils;

/**
 * Runs the animator's show step on whatever thread or handler executes this Runnable.
 */
final class ShowContainerRunnable implements Runnable {
    final LoginLogoAnimator animator;

    /** 构造器 */
    ShowContainerRunnable(LoginLogoAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        this.animator.show();
    }
}
