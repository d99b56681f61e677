/*
 * Chains two animations on LeftMainActivity. When the watched animation starts, lineView2 begins
 * scaling from 0 to 1. When it ends, animationStep goes up by one and the held view gets a slide
 * animation.
 */
package com.soldenia.specialist.ui;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

final class LeftMainAnimationChainListener implements Animation.AnimationListener {
   final LeftMainActivity activity;
   private final View view;

   LeftMainAnimationChainListener(LeftMainActivity paramLeftMainActivity, View paramView) {
     activity = paramLeftMainActivity;
     view = paramView;
   }

   public final void onAnimationStart(Animation paramAnimation) {
      Log.i("--------Animation", "AnimationStart");
      activity.lineView2.startAnimation(activity.buildScaleAnimation(0.0F, 1.0F));
   }

   public final void onAnimationEnd(Animation paramAnimation) {
      activity.animationStep = 1 + activity.animationStep;
      // setAttaches the slide for the view's next drawing rather than starting it at once as
      // startAnimation would.
      view.setAnimation(activity.buildSlideAnimation(view));
   }

   public final void onAnimationRepeat(Animation paramAnimation) {
   }
}
