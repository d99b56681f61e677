/*
 * Opens a web page in a WebView, with the URL from extra "i13" and the title from extra "i14". On
 * each creation it stores false under the preference "a9", sets zoom, layout, cache and JavaScript
 * options, and on API 17 and above exposes the activity to page scripts as "MobileLaw". It also
 * sends one request with pageIndex 1 through the base class, and handleResult takes no action on
 * the reply.
 */
package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.TitleCallback;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.ui.base.BaseNetWorkActivitySwipe;
import com.soldenia.specialist.ui.view.dialog.LoadingProgressDialog;
import com.soldenia.specialist.utils.PrefsUtils;

@SuppressLint("SetJavaScriptEnabled")
@TargetApi(11)
public class RegActivity0 extends BaseNetWorkActivitySwipe  {

	 RelativeLayout imageLayout,imageLayout2;
    private LinearLayout phoneLayout;
    private WebView webView;
    LoadingProgressDialog progressDialog;
    
    TitleCallback callback = new RegActivity0CallDialogListener(this);
    private String title, url;
    private TextView numView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register0);

        // This runs on every creation, so "a9" is false whenever this screen has been opened.
        PrefsUtils.put("a9", false);
		title = getIntent().getExtras().getString("i14");

		initTitleBar(title);
		
        numView = (TextView) findViewById(R.id.num);

        imageLayout = (RelativeLayout) findViewById(R.id.rl_img);
        imageLayout2 = (RelativeLayout) findViewById(R.id.rl_img2);
        
        phoneLayout = (LinearLayout) findViewById(R.id.lltelephone);

        phoneLayout.setOnClickListener(new RegActivity0EmptyClickListener(this));

        webView = (WebView) findViewById(R.id.id_webview);
      
    	url = getIntent().getExtras().getString("i13");
    	webView.loadUrl(url);
        webView.setWebViewClient(new RegActivity0WebViewClient(this));
		// 更多的设置
		WebSettings settings = webView.getSettings();


		settings.setSupportZoom(true); 
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		// Together with overview mode, the page is laid out at its own viewport width and scaled
		// down to fit the screen width, while pinch zoom stays on and the on-screen zoom buttons
		// stay hidden.
		settings.setUseWideViewPort(true);  
		settings.setLoadWithOverviewMode(true);  
		settings.setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Below API 17 every public method of the activity would be reachable from page scripts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(this, "MobileLaw");
		}
		// LOAD_CACHE_ELSE_NETWORK uses cached resources even when expired and goes to the network
		// only for what is not cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new RegActivity0WebChromeClient(this));
       
        try {
			JsonObject root = new JsonObject();
            JsonObject bodyobj = new JsonObject();
			// The body carries pageIndex 1 together with the shared header from MainActivity.
			bodyobj.addProperty("pageIndex", 1);
			root.add("Body", bodyobj);
			root.add("Header", MainActivity.headerJson);

			startRequest("", "", root.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
        
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		// Only request code 1 is matched, and reading msg.what there changes nothing on screen.
		switch (msg.requestCode) {
		case 1:
			int what = msg.what;
			break;
		default:
			break;
		}

	}
	
	
}
