/*
 * Handles the phone-call dialog's result. The button is matched by its label: the confirm label
 * starts an ACTION_CALL intent to "tel:" plus id, and both confirm and cancel finish the activity.
 * Any other label does nothing.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.net.Uri;

import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.TitleCallback;

final class RegActivity0CallDialogListener implements TitleCallback {

	
	
	
	
	
	final RegActivity0 activity;
	
	RegActivity0CallDialogListener(RegActivity0 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(String text, String id) {
		if (text.equals(activity.getResources().getString(
				R.string.dialog_confirm))) {							
			Intent intent = new Intent();    
	        intent.setAction("android.intent.action.CALL");    
	        // id carries the phone number. For example, "12345" becomes "tel:12345". ACTION_CALL
	        // dials directly and needs the CALL_PHONE permission.
	        intent.setData(Uri.parse("tel:"+id));
	        activity.startActivity(intent); 
	        activity.finish();
			
		}else if(text.equals(activity.getResources().getString(
				R.string.dialog_cancle))){ 
			activity.finish();
		}
	}
}
