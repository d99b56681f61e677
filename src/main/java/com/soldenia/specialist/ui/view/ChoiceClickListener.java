/*
 * Forwards a chosen message to its activity: on a click it closes the MessagePopup, then passes
 * the message id, content, MIME type and url captured at construction to
 * MessageDetailActivity2.finishSend.
 */
package com.soldenia.specialist.ui.view;

import android.app.Activity;
import android.view.View;

import com.soldenia.specialist.ui.MessageDetailActivity2;

final class ChoiceClickListener implements View.OnClickListener {

    private final Activity activity;
    private final String mimeType;
    private final int messageId;
    final MessagePopup dialog;
    private final String content;
    private final String url;

    ChoiceClickListener(MessagePopup dialog, Activity activity, int messageId, String content, String mimeType, String url) {
        this.dialog = dialog;
        this.activity = activity;
        this.messageId = messageId;
        this.content = content;
        this.mimeType = mimeType;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // The popup closes before the send call. The activity is held as a plain Activity and cast
        // only at click time, so anything other than a MessageDetailActivity2 throws
        // ClassCastException here.
        this.dialog.dismiss();
        ((MessageDetailActivity2) this.activity).finishSend(this.messageId, this.content, this.mimeType, this.url);
    }
}
