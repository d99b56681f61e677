package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

import com.soldenia.specialist.domain.Assistant;

/**
 * On every click, passes the assistant captured at construction to
 * holder.listener.onAssistantClick.
 */
final class AssistantItemListener implements View.OnClickListener {
    final AssistantAdapter holder;
    private final Assistant assistant;
    
    AssistantItemListener(AssistantAdapter holder,Assistant assistant) {
        this.holder = holder;
        this.assistant = assistant;
    }
    
    @Override
    public void onClick(View v) {
    	holder.listener.onAssistantClick(assistant);
    
    }
    
}
