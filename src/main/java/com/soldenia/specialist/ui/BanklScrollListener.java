/*
 * Drives paged loading of the bank list. onScroll records whether the list is near its end. When
 * scrolling stops there and more pages remain, the owner shows its loading footer and fetches the
 * next page.
 */
package com.soldenia.specialist.ui;

import android.widget.AbsListView;

final class BanklScrollListener implements AbsListView.OnScrollListener {
    final BanklActivity owner;

    BanklScrollListener(BanklActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState && owner.atListEnd && !owner.hasLoadedAll) {
            BanklActivity.showLoadingFooter(owner);
            // The page index is advanced before loadBanks runs.
            owner.pageIndex += 1;
            owner.loadBanks();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last or next-to-last item being visible counts as the end. For example, 19 items
        // with first 8 and 10 visible gives 18 >= 18. An empty list never counts as the end.
        owner.atListEnd = (totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1));
    }
}
