/*
 * Toggles the adapter's single selection for one row position. Clicking the selected row resets
 * selectedIndex to 0, and clicking any other row selects that row; the list then redraws its check
 * images.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

final class AssistantCheckListener implements View.OnClickListener {
    final AssistantAdapter2 adapter;
    private final int position;
    
    AssistantCheckListener(AssistantAdapter2 adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
	public void onClick(View v) {
    	if (adapter.selectedIndex == position) {
			adapter.selectedIndex = 0;
		} else {
			adapter.selectedIndex = position;
		}
		adapter.notifyDataSetChanged();

	}
}
