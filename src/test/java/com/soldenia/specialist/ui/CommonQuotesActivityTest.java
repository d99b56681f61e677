/*
 * Tests the common-quotes screen: the presets are listed, quotes are added through the add popup,
 * edited through a row button or the long-press menu, and deleted, and each change is checked
 * again on a newly built screen. A third test long-presses a chat message to save it as a quote.
 * It then opens the quotes from the chat, picks that quote and hands the picker's result back to
 * the chat by hand, which fills the input. The helpers build fresh row views from the list adapter
 * and find a quote's position by its content.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.Histry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommonQuotesActivityTest extends ChatTestCase {

	@Test
	public void quotesAreListedAddedEditedAndDeleted() {
		Robolectric.buildActivity(MainActivity.class, signIn(SPECIALIST)).setup(); // stores the presets
		CommonQuotesActivity quotes = open();
		// Three presets are listed once the main screen has stored them.
		assertEquals(3, quotes.listView.getAdapter().getCount());

		quotes.findViewById(R.id.btn_add).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.name)).setText("多喝水");
		popup.findViewById(R.id.btn_add).performClick();
		// Rows show their one-based number before the text, so index 3 reads 4.
		assertEquals("4.多喝水", text(quotes, 3));

		row(quotes, 3).findViewById(R.id.btn_edit).performClick();
		edit("多喝温水");
		assertEquals("4.多喝温水", text(quotes, 3));
		// A fresh screen reloads the list, so the edit must have been stored.
		quotes = open();
		assertEquals("4.多喝温水", text(quotes, 3));

		row(quotes, 3).findViewById(R.id.btn_delete).performClick();
		assertEquals(3, quotes.listView.getAdapter().getCount());
		assertEquals(3, open().listView.getAdapter().getCount());
	}

	@Test
	public void theLongPressMenuEditsAndDeletes() {
		Robolectric.buildActivity(MainActivity.class, signIn(SPECIALIST)).setup();
		CommonQuotesActivity quotes = open();
		String preset = CommonQuotesActivity.presetReplies[0];
		row(quotes, indexOf(quotes, preset)).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_bianji).performClick();
		edit("稍后回复");
		// The edited preset's old text no longer matches any row.
		assertEquals(-1, indexOf(quotes, preset));

		row(quotes, indexOf(quotes, "稍后回复")).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
		// Three presets minus the deleted one leave two.
		assertEquals(2, quotes.listView.getAdapter().getCount());
		assertEquals(-1, indexOf(open(), "稍后回复"));
	}

	@Test
	public void aLongPressedChatMessageBecomesAQuoteThatFillsTheInput() {
		MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		row(chat, 3).findViewById(R.id.msg_text).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper's pending tasks lets the confirmation toast appear.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(chat.getString(R.string.ytj), ShadowToast.getTextOfLatestToast());

		chat.quoteBtn.performClick(); // msg_awayls_btn
		// The quotes screen is started for a result, so its intent is taken from the
		// started-for-result record.
		Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
		CommonQuotesActivity quotes = Robolectric.buildActivity(CommonQuotesActivity.class, intent).setup().get();
		assertEquals("1.这是刚才量的血压计读数。", text(quotes, 0));
		row(quotes, 0).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(quotes).getResultCode());
		// Results do not travel between separately built activities, so the quote screen's result
		// is handed to the chat directly.
		shadowOf(chat).receiveResult(intent, Activity.RESULT_OK, shadowOf(quotes).getResultIntent());
		assertEquals("这是刚才量的血压计读数。", chat.contentEdit.getText().toString());
	}

	private static CommonQuotesActivity open() {
		return Robolectric.buildActivity(CommonQuotesActivity.class).setup().get();
	}

	private static void edit(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.txt_dailog_message)).setText(text);
		dialog.findViewById(R.id.btn_ok).performClick();
	}

	/**
	 * Passing no convertView makes the adapter inflate a new row on every call.
	 */
	private static View row(CommonQuotesActivity quotes, int position) {
		return quotes.listView.getAdapter().getView(position, null, quotes.listView);
	}

	/** Where the quote shows; the presets share a time, so their order is not fixed. */
	private static int indexOf(CommonQuotesActivity quotes, String quote) {
		for (int n = 0; n < quotes.listView.getAdapter().getCount(); n++) {
			if (((Histry) quotes.listView.getAdapter().getItem(n)).getContent().equals(quote)) {
				return n;
			}
		}
		return -1;
	}

	private static String text(CommonQuotesActivity quotes, int position) {
		return ((TextView) row(quotes, position).findViewById(R.id.name)).getText().toString();
	}
}
