/*
 * A stock ProgressDialog showing the app's progress_loading text, with every other setting left at
 * its default.
 */
package com.soldenia.specialist.ui.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.soldenia.specialist.R;

/**
 * Progress shown while a web page loads.
 */
public class LoadingProgressDialog extends ProgressDialog {

	public LoadingProgressDialog(Context context) {
		super(context);
		setMessage(context.getString(R.string.progress_loading));
	}
}
