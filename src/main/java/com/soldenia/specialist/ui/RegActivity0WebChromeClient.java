/*
 * Shows a LoadingProgressDialog while the WebView page loads. The dialog is created on the first
 * progress value below 100, updated on later values, and dismissed at 100.
 */
package com.soldenia.specialist.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.soldenia.specialist.ui.view.dialog.LoadingProgressDialog;

final class RegActivity0WebChromeClient extends WebChromeClient {

	
	
	
	
	
final RegActivity0 activity;
	
	RegActivity0WebChromeClient(RegActivity0 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if(newProgress==100){
			if(activity.progressDialog!=null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
				// Clearing the reference lets the next page load create a fresh dialog rather than
				// reuse a dismissed one.
				activity.progressDialog = null;
			}
		}else{
			if(activity.progressDialog==null){
				activity.progressDialog = new LoadingProgressDialog(activity);
				activity.progressDialog.setProgress(newProgress);
				// The first progress value is applied before show, so the dialog never opens at 0
				// when loading has already begun.
				activity.progressDialog.show();
			}else{
				activity.progressDialog.setProgress(newProgress);
			}
		}
	}
}
