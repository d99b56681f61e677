/*
 * A Handler tied to MessageAdapter2 whose handleMessage is empty, so any message sent to it is
 * dropped.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.os.Handler;
import android.os.Message;

final class MessageHandler2 extends Handler {
    final MessageAdapter2 adapter;

    MessageHandler2(MessageAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
    }
}
