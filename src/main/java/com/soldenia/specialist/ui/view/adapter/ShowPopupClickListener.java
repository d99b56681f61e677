/*
 * Shows a MessagePopup for one message, anchored at the bottom centre of the rl_my view, and
 * stores it in adapter.popup so DismissPopupClickListener can close it.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.view.Gravity;
import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.ui.MessageDetailActivity2;
import com.soldenia.specialist.ui.view.MessagePopup;

final class ShowPopupClickListener implements View.OnClickListener {
    final MessageAdapter2 adapter;
    private final MessageDetailNew message;

    ShowPopupClickListener(MessageAdapter2 adapter, MessageDetailNew message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
    	// adapter.context must be a MessageDetailActivity2, or both casts fail; each click builds
    	// a new popup and replaces the stored one.
    	adapter.popup = new MessagePopup((MessageDetailActivity2) adapter.context, message.getId(), message.getContent(), message.getMimeType(), message.getUrl());
    	
        adapter.popup.showAtLocation((View) ((MessageDetailActivity2) adapter.context).findViewById(R.id.rl_my), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
