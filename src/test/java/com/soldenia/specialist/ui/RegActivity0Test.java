/*
 * Opens RegActivity0 as a web page, with the url in extra "i13" and the bar title in "i14", then
 * feeds tel: and mailto: links straight to its WebViewClient. A tel: link shows a dialog whose
 * btn_ok starts ACTION_CALL on the same number and finishes the page. A mailto: link shows a
 * dialog naming the address after the scheme.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RegActivity0Test extends ServerTestCase {

	@Test
	public void helpPageLoadsItsUrlAndATelLinkAsksBeforeCalling() {
		// As MyAccountActivity opens the contact page.
		String url = "https://app.example/AppApi2/Assets/about/contactus.html";
		String title = RuntimeEnvironment.getApplication().getString(R.string.lxkx);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegActivity0.class)
				.putExtra("i13", url).putExtra("i14", title);
		RegActivity0 page = Robolectric.buildActivity(RegActivity0.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.id_webview);

		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals(title, ((TextView) page.findViewById(R.id.bar_title)).getText().toString());

		// Calling the client by hand stands in for a tap, since Robolectric's WebView renders no
		// page to tap.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4001234567", call.getDataString());
		assertTrue(page.isFinishing());
	}

	@Test
	public void aMailLinkOffersTheTextAfterItsScheme() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegActivity0.class)
				.putExtra("i13", "https://app.example/AppApi2/Assets/about/contactus.html").putExtra("i14", "");
		RegActivity0 page = Robolectric.buildActivity(RegActivity0.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.id_webview);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:kf@x.cn");

		TextView shown = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
		assertEquals(page.getString(R.string.dialog_tipss) + "kf@x.cn", shown.getText().toString().replace("-", ""));
	}
}
