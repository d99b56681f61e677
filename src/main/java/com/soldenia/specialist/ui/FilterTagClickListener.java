/*
 * Handles a tap on one entry of the type filter menu: it shows the chosen type name on the plan
 * tab, switches the screen to the matching consultation mode and reloads it, then closes the menu
 * and sets the tab's arrow back to pointing down.
 */
package com.soldenia.specialist.ui;

import android.view.View;

final class FilterTagClickListener implements View.OnClickListener {
    final CenterActivity2 activity;

    FilterTagClickListener(CenterActivity2 centerActivity2) {
        this.activity = centerActivity2;
    }

    public final void onClick(View view) {
        // The tag must be an Integer index into typeNames; a missing tag fails on unboxing, and an
        // index past the end of the array throws.
        int index = (Integer) view.getTag();
        this.activity.tabPlanText.setText(String.valueOf(this.activity.typeNames[index]));
        // map the selected filter index to its consultation mode
        if (index == 0) {
            this.activity.currentMode = 2;
            this.activity.loadCurrentMode();
        } else if (index == 1) {
            this.activity.currentMode = 3;
            this.activity.loadCurrentMode();
        } else if (index == 2) {
            this.activity.currentMode = 4;
            this.activity.loadCurrentMode();
        } else if (index == 3) {
            this.activity.currentMode = 6;
            this.activity.loadCurrentMode();
        } else if (index == 4) {
            this.activity.currentMode = 5;
            this.activity.loadCurrentMode();
        }
        this.activity.tabPlanText.setCompoundDrawables(null, null, this.activity.arrowDown, null);
        this.activity.typeMenu.setVisibility(View.GONE);
    }
}
