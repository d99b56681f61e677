/*
 * Click handler that turns a view into a back button for a BaseActivitySwipe by forwarding each
 * click to its onBackPressed.
 */
package com.soldenia.specialist.ui.base;

import android.view.View;

final class SwipeBackClickListener implements View.OnClickListener {
		
		final BaseActivitySwipe swipe;

		SwipeBackClickListener(BaseActivitySwipe baseActivity) {
			this.swipe = baseActivity;
		}

		@Override
		public final void onClick(View v) {
			this.swipe.onBackPressed();
		}
		
}
