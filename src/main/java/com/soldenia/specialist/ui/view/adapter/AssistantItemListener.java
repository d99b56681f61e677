/*
 * Click handler tied to one AssistantAdapter and one assistant, both fixed at construction and
 * never changed afterwards.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

import com.soldenia.specialist.domain.Assistant;

/**
 * On every click, passes the assistant captured at construction to
 * adapter.listener.onAssistantClick.
 */
final class AssistantItemListener implements View.OnClickListener {
    final AssistantAdapter adapter;
    private final Assistant assistant;
    
    AssistantItemListener(AssistantAdapter adapter,Assistant assistant) {
        this.adapter = adapter;
        this.assistant = assistant;
    }
    
    @Override
    public void onClick(View v) {
    	// adapter.listener is read at click time, not at construction, so it must be non-null when
    	// the row is clicked. A listener assigned after the row was bound is still reached.
    	adapter.listener.onAssistantClick(assistant);
    
    }
    
}
