package com.soldenia.specialist.ui;

import android.content.DialogInterface;

final class WenxinCardDeleteConfirmListener implements DialogInterface.OnClickListener {

	
	
	
	
	
	final WenxinCardDeleteClickListener listener;
	
	WenxinCardDeleteConfirmListener(
			WenxinCardDeleteClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before deleteCard, so it closes whatever the delete does.
		dialog.dismiss();
		listener.activity.deleteCard();
	}
}
