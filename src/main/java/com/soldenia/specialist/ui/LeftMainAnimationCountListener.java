/*
 * Counts finished animations on LeftMainActivity: each end adds one to animationStep, each start
 * is only logged, and repeats do nothing.
 */
package com.soldenia.specialist.ui;

import android.util.Log;
import android.view.animation.Animation;

final class LeftMainAnimationCountListener implements Animation.AnimationListener {
   final LeftMainActivity activity;

   LeftMainAnimationCountListener(LeftMainActivity paramLeftMainActivity) {
      activity = paramLeftMainActivity;
   }

   public final void onAnimationStart(Animation paramAnimation) {
      Log.i("--------Animation", "AnimationStart");
   }

   public final void onAnimationEnd(Animation paramAnimation) {
        // animationStep is shared with LeftMainAnimationChainListener, which increments it in the
        // same way.
        activity.animationStep = 1 + activity.animationStep;
   }

   public final void onAnimationRepeat(Animation paramAnimation) {
   }
}
