/*
 * A dialog in the transparent theme whose only content is a spinner. Touches outside do not close
 * it, while back still cancels it as a normal Dialog.
 */
package com.soldenia.specialist.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.soldenia.specialist.R;

/**
 * A spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.Theme_Transparent);
		setContentView(new ProgressBar(context));
		setCanceledOnTouchOutside(false);
	}
}
