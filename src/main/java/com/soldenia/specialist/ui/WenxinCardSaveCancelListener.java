/*
 * Negative-button handler for the save confirmation built by WenxinCardSaveClickListener, which it
 * holds as listener.
 */
package com.soldenia.specialist.ui;

import android.content.DialogInterface;

final class WenxinCardSaveCancelListener implements DialogInterface.OnClickListener {

	
	
	
	
	
	final WenxinCardSaveClickListener listener;
	
	WenxinCardSaveCancelListener(WenxinCardSaveClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Cancel only closes the dialog. The card is left untouched.
		dialog.dismiss();
		
	}
}
