/*
 * Click handler of the same shape as AssistantItemListener, holding its adapter and its assistant
 * from construction onward.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

import com.soldenia.specialist.domain.Assistant;

/**
 * Like AssistantItemListener, it forwards the captured assistant to
 * adapter.listener.onAssistantClick on each click.
 */
final class AssistantSelectListener implements View.OnClickListener {
    final AssistantAdapter adapter;
    private final Assistant assistant;
    
    AssistantSelectListener(AssistantAdapter adapter,Assistant assistant) {
        this.adapter = adapter;
        this.assistant = assistant;
    }
    
    @Override
    public void onClick(View v) {
       // The callback is looked up on the adapter only when the click happens, so adapter.listener
       // has to be set by then; a null field makes this call throw a NullPointerException.
       adapter.listener.onAssistantClick(assistant);
 
    }
    
}
