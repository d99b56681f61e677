package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

import com.soldenia.specialist.domain.Assistant;

/**
 * Like AssistantItemListener, it forwards the captured assistant to
 * holder.listener.onAssistantClick on each click.
 */
final class AssistantSelectListener implements View.OnClickListener {
    final AssistantAdapter holder;
    private final Assistant assistant;
    
    AssistantSelectListener(AssistantAdapter holder,Assistant assistant) {
        this.holder = holder;
        this.assistant = assistant;
    }
    
    @Override
    public void onClick(View v) {
       holder.listener.onAssistantClick(assistant);
 
    }
    
}
