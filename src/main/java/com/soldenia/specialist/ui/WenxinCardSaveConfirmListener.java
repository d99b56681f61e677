/*
 * Confirms a save from a dialog. A tap closes the dialog, then asks the activity held by the given
 * click listener to save its QR code.
 */
package com.soldenia.specialist.ui;

import android.content.DialogInterface;

final class WenxinCardSaveConfirmListener implements DialogInterface.OnClickListener {

	
	
	
	
	
	final WenxinCardSaveClickListener listener;
	
	WenxinCardSaveConfirmListener(
			WenxinCardSaveClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before saveQrCode, so it closes whatever the save does.
		dialog.dismiss();
		listener.activity.saveQrCode();
	}
}
