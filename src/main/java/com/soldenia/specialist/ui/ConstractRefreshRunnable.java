/*
 * Pushes the owner's current group and child maps into its adapter, redraws the list and stops the
 * pull-to-refresh spinner.
 */
package com.soldenia.specialist.ui;

final class ConstractRefreshRunnable implements Runnable {
    final ConstractActivity owner;

    ConstractRefreshRunnable(ConstractActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.setData(owner.groupMaps, owner.childMaps);
        owner.adapter.notifyDataSetChanged();
        owner.refreshLayout.setRefreshing(false);
    }
}
