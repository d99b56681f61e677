/*
 * Load-more button: shows the loading footer, advances footerPageIndex and loads that page; e.g.
 * an index of 1 leads to loadRatings(2).
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class LeftMainLoadMoreClickListener implements View.OnClickListener {
   final LeftMainActivity activity;

   LeftMainLoadMoreClickListener(LeftMainActivity paramLeftMainActivity)
   {
      activity = paramLeftMainActivity;
   }

   public final void onClick(View paramView)
   {
      activity.showLoadingFooter();
      activity.footerPageIndex = (1 + activity.footerPageIndex);
      activity.loadRatings(activity.footerPageIndex);
   }
}
