/*
 * Saves the activity's current messages, reloads them from MessageDetailDao and shows them
 * scrolled to the last row.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.database.MessageDetailDao;

final class RefreshMessagesTask implements Runnable {
    final MessageDetailActivity2 activity;

    RefreshMessagesTask(MessageDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Messages are inserted before being read back, so the reloaded list includes them. A null
        // list skips the insert.
        if (this.activity.messages != null) {
            MessageDetailDao.getInstance().insertAll(this.activity.messages, this.activity.consultation);
        }
        this.activity.messages = MessageDetailDao.getInstance().getByConsultation(this.activity.consultation.getId());
        // Unlike RefreshListTask, the sender comes from activity.fromUser rather than from the
        // consultation.
        this.activity.adapter.setFromUser(this.activity.fromUser);
        this.activity.adapter.setMessages(this.activity.messages);
        this.activity.messageList.setSelection(this.activity.adapter.getCount() <= 0 ? 0 : this.activity.adapter.getCount() - 1);
        this.activity.messages.size();
    }
}
