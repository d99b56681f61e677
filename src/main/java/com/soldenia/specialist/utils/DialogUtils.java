/*
 * Each call returns a LoadingDialog that is already showing. showLoadingDialog only delegates to
 * createLoadingDialog, so the caller keeps the returned dialog and never calls show itself.
 */
package com.soldenia.specialist.utils;

import android.content.Context;

import com.soldenia.specialist.ui.view.dialog.LoadingDialog;

/**
 * Loading dialogs of the network bases; both names create the dialog and show it.
 */
public final class DialogUtils {

	private DialogUtils() {
	}

	public static LoadingDialog createLoadingDialog(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.show();
		return dialog;
	}

	public static LoadingDialog showLoadingDialog(Context context) {
		return createLoadingDialog(context);
	}
}
