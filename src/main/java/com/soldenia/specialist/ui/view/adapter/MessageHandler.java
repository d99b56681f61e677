/*
 * Handler subclass tied to a MessageDetailAdapter; its handleMessage is empty, so any message
 * posted to it has no effect.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final MessageDetailAdapter owner;

    MessageHandler(MessageDetailAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
    }
}
