/*
 * Handles the card's save button by asking for confirmation in an AlertDialog built on the
 * activity's context, with confirm and cancel listeners that both hold this click listener.
 */
package com.soldenia.specialist.ui;

import android.app.AlertDialog;
import android.view.View;

import com.soldenia.specialist.R;

/**
 * Every click builds and shows a fresh dialog; no dialog is kept between clicks.
 */
final class WenxinCardSaveClickListener implements android.view.View.OnClickListener {

	
	
	
	
	
final WenxinCardActivity activity;
	
	WenxinCardSaveClickListener(WenxinCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * Saving needs confirmation. saveQrCode is reached only through the positive button's
	 * WenxinCardSaveConfirmListener.
	 */
	@Override
	public final void onClick(View v) {
		// 弹出确认对话框
		AlertDialog deleteConfirm = new AlertDialog.Builder(activity.context)
				.setTitle(R.string.dialog_tips)
				.setMessage(activity.getString(R.string.bcdxc))
				.setPositiveButton(R.string.dialog_confirm,
						new WenxinCardSaveConfirmListener(WenxinCardSaveClickListener.this))
				.setNegativeButton(R.string.dialog_cancle,
						new WenxinCardSaveCancelListener(WenxinCardSaveClickListener.this))
				.show();
	}
}
