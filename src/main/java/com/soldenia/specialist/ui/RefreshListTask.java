/*
 * Redraws MessageDetailActivity2's message list and scrolls to its newest row.
 */
package com.soldenia.specialist.ui;

final class RefreshListTask implements Runnable {
	final MessageDetailActivity2 activity;

	RefreshListTask(MessageDetailActivity2 activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.adapter.setFromUser(this.activity.consultation.getFromUser());
		this.activity.adapter.setMessages(this.activity.messages);
		// Selects the last row, or 0 when the adapter is empty.
		int selectedIndex = this.activity.adapter.getCount() <= 0 ? 0 : this.activity.adapter.getCount() - 1;
		this.activity.messageList.setSelection(selectedIndex);
	}
}
