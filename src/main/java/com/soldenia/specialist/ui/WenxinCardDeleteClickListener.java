package com.soldenia.specialist.ui;

import android.app.AlertDialog;
import android.view.View;

import com.soldenia.specialist.R;

final class WenxinCardDeleteClickListener implements android.view.View.OnClickListener {

	
	
	
	
	
final WenxinCardActivity activity;
	
	WenxinCardDeleteClickListener(WenxinCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * Deletion needs confirmation. deleteCard is reached only through the positive button's
	 * WenxinCardDeleteConfirmListener.
	 */
	@Override
	public final void onClick(View v) {
		// 弹出确认对话框
		AlertDialog deleteConfirm = new AlertDialog.Builder(activity.context)
				.setTitle(R.string.dialog_tips)
				.setMessage(activity.getString(R.string.bcdxc))
				.setPositiveButton(R.string.dialog_confirm,
						new WenxinCardDeleteConfirmListener(WenxinCardDeleteClickListener.this))
				.setNegativeButton(R.string.dialog_cancle,
						new WenxinCardDeleteCancelListener(WenxinCardDeleteClickListener.this))
				.show();
	}
}
