/*
 * Exercises the assistants list reached from the account tab. assistants() opens the list by
 * clicking the tab row and waits until the adapter holds the expected count, and add() fills and
 * submits the add popup. Assertions then read the server's Users table through user(), so each
 * test checks what was stored as well as what the list shows.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.specialist.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyAssistantsActivityTest extends MyTabTestCase {

	private static MyAssistantsActivity assistants(int rows) {
		MyAccountActivity tab = tab();
		tab.findViewById(R.id.zzh_lay).performClick();
		final MyAssistantsActivity screen = next(tab, MyAssistantsActivity.class);
		// Rows load after the screen opens, so callers pass the count they expect and this call
		// blocks until it appears.
		waitForRows(screen, rows);
		return screen;
	}

	private static void waitForRows(final MyAssistantsActivity screen, final int rows) {
		waitUntil(rows + " assistants", new Condition() {
			public boolean holds() {
				return screen.listView.getAdapter().getCount() == rows;
			}
		});
	}

	private static View row(MyAssistantsActivity screen, int position) {
		ListView list = screen.listView;
		// Builds the row straight from the adapter with no recycled view, so rows that are off
		// screen can still be read and clicked.
		return list.getAdapter().getView(position, null, list);
	}

	private static void add(MyAssistantsActivity screen, String name, String mobile) {
		View popup = screen.addAssistantDialog.getContentView();
		((EditText) popup.findViewById(R.id.name)).setText(name);
		((EditText) popup.findViewById(R.id.phone)).setText(mobile);
		popup.findViewById(R.id.btn_add).performClick();
	}

	private JsonObject user(String mobile) {
		// Linear scan by mobile number that returns null when nothing matches; callers chain get()
		// on the result, so they assume the number exists.
		for (JsonElement user : server.table("Users")) {
			if (mobile.equals(user.getAsJsonObject().get("MobileNumber").getAsString())) {
				return user.getAsJsonObject();
			}
		}
		return null;
	}

	@Test
	public void assistantsAreListedAddedAndToggled() {
		final MyAssistantsActivity screen = assistants(2);
		assertEquals("李助理", text(row(screen, 0), R.id.name));

		screen.findViewById(R.id.btn_add).performClick();
		assertTrue(screen.addAssistantDialog.isShowing());
		add(screen, "孙助理", "13900000002");
		waitForRows(screen, 3);
		assertFalse(screen.addAssistantDialog.isShowing());
		// A new assistant is stored with Status 0; clicking its row at position 2, the third row,
		// must flip it to 1 on the server.
		assertEquals(0, user("13900000002").get("Status").getAsInt());

		row(screen, 2).performClick();
		waitUntil("stopped", new Condition() {
			public boolean holds() {
				return user("13900000002").get("Status").getAsInt() == 1;
			}
		});
	}

	@Test
	public void aBadMobileOrALongNameIsRefused() {
		MyAssistantsActivity screen = assistants(2);
		// Ten digits, one short of the eleven-digit numbers used elsewhere, is refused with a
		// toast.
		add(screen, "孙助理", "1390000000");
		assertEquals(screen.getString(R.string.qsrsjh), ShadowToast.getTextOfLatestToast());
		// A thirteen-character name is refused; the Users count of 3 confirms that neither bad
		// input reached the server.
		add(screen, "一二三四五六七八九十一二三", "13900000002");
		assertEquals(screen.getString(R.string.toast_input_nickname_error), ShadowToast.getTextOfLatestToast());
		assertEquals(3, server.table("Users").size());
	}
}
