/*
 * Advances BanklActivity's paging on footer clicks: the loading footer shows first, then pageIndex
 * grows before loadBanks runs.
 */
package com.soldenia.specialist.ui;

import android.view.View;

/**
 * Footer click: shows the loading state, advances the page and requests the list again.
 */
final class PageAdvanceClickListener implements View.OnClickListener {
    final BanklActivity owner;

    PageAdvanceClickListener(BanklActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BanklActivity.showLoadingFooter(owner);
        // Each click adds one, e.g. pageIndex 1 becomes 2 before the request.
        owner.pageIndex += 1;
        owner.loadBanks();
    }
}
