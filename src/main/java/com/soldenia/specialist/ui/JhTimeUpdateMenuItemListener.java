/*
 * Removes a time from the activity's list when the first swipe-menu item is tapped, then refreshes
 * the adapter. Other menu indexes are ignored.
 */
package com.soldenia.specialist.ui;

import com.soldenia.patient.swipemenulistview.SwipeMenuListView;

final class JhTimeUpdateMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
    final JhTimeUpdateActivity owner;

    JhTimeUpdateMenuItemListener(JhTimeUpdateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onMenuItemClick(int position, int index) {
        switch (index) {
            case 0:
                // remove(int) is called, so position selects the element by its index in
                // owner.dates.
                owner.dates.remove(position);
                owner.dateAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
