/*
 * Keeps navigation inside the WebView and offers a call dialog for mailto:, geo: and tel: links.
 * On a load error it swaps the WebView for one of two image layouts, chosen by whether the failing
 * URL uses one of those schemes.
 */
package com.soldenia.specialist.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldenia.specialist.utils.DialogUtils2;

final class RegActivity0WebViewClient extends WebViewClient {

	
	
	
	
	
final RegActivity0 activity;
	
	RegActivity0WebViewClient(RegActivity0 activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every URL, including mailto:, geo: and tel:, is loaded in this WebView before the scheme
		// check. Such loads can fail and reach onReceivedError.
		view.loadUrl(url);
        if(url.startsWith("mailto:")||url.startsWith("geo:")||url.startsWith("tel:")){
			// Takes the text after the scheme's colon. For example, "tel:12345" gives "12345".
			String phoneNum = url.substring(url.indexOf(':') + 1);
			DialogUtils2.showPhoneCallDialog(activity.context,
					phoneNum,activity.callback);
					
        }
       // Returning true tells the WebView the host app has handled this URL, so the system does
       // not open another app for it.
       return true;  
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// A failure on one of the three schemes shows imageLayout2. Any other failure shows
		// imageLayout. The WebView is hidden in both cases.
		if(failingUrl.startsWith("mailto:")||failingUrl.startsWith("geo:")||failingUrl.startsWith("tel:")){
			activity.imageLayout.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
			activity.imageLayout2.setVisibility(View.VISIBLE);
		}else{
	    		activity.imageLayout.setVisibility(View.VISIBLE);
	    		view.setVisibility(View.GONE);
	    		activity.imageLayout2.setVisibility(View.GONE);
		}
	}
}
