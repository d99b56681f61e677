/*
 * Row click handler that keeps its IncomeRecordAdapter; its onClick body is empty, so a click has
 * no effect.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

final class IncomeRecordClickListener implements View.OnClickListener {
    
    final IncomeRecordAdapter parentAdapter;
    
    IncomeRecordClickListener(IncomeRecordAdapter adapter) {
        this.parentAdapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
    }
    
}
