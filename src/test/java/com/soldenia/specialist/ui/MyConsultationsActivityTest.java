/*
 * Checks paging on the past-consultations screen. The test grows the seeded Consultations table,
 * signs in, starts the screen and waits for the first page. It then takes the server offline so
 * page two fails, confirms the footer offers a retry, and brings the server back to load the rest.
 * Finally, a row click must start the transcript screen with that row's consultation.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.domain.Consultation2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyConsultationsActivityTest extends ServerTestCase {

	@Test
	public void pastConsultationsPageAFailedPageIsRetriedAndARowOpensItsTranscript() {
		// the seed's 4 closed consultations and 8 older ones: a page of 10 and one of 2
		JsonObject closed = server.table("Consultations").get(2).getAsJsonObject();
		// Each pass mutates the same row object, so every copy's ClosedTime is 86400 below the one
		// before and its Id runs from 3100 to 3107; deepCopy keeps inserted rows apart from later
		// changes.
		for (int i = 0; i < 8; i++) {
			closed.addProperty("Id", 3100 + i);
			closed.addProperty("ClosedTime", closed.get("ClosedTime").getAsLong() - 86400);
			server.insert("Consultations", closed.deepCopy());
		}
		signIn(SPECIALIST);
		MainActivity.initSession(RuntimeEnvironment.getApplication());
		final MyConsultationsActivity screen = Robolectric.buildActivity(MyConsultationsActivity.class).setup().get();
		// The list is the first child of the hide_list container, not the container itself.
		ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.hide_list)).getChildAt(0);
		waitUntil("page 1", new Condition() {
			public boolean holds() {
				return screen.adapter.getCount() > 0;
			}
		});
		assertEquals(10, screen.adapter.getCount());
		// Twelve rows in pages of 10: after page one the footer stays, and after the last 2 rows
		// nothing remains, so the footer is removed.
		assertEquals(1, list.getFooterViewsCount());
		View first = screen.adapter.getView(0, null, list);
		assertEquals("黄强", ((TextView) first.findViewById(R.id.title)).getText().toString());

		// a failed page 2 is asked for again by the retry
		online(false);
		screen.footerView.performClick();
		waitUntil("retry", new Condition() {
			public boolean holds() {
				return screen.footerView.findViewById(R.id.clicktoload).getVisibility() == View.VISIBLE;
			}
		});
		online(true);
		screen.footerView.performClick();
		waitUntil("page 2", new Condition() {
			public boolean holds() {
				return screen.adapter.getCount() > 10;
			}
		});
		assertEquals(12, screen.adapter.getCount());
		assertEquals(0, list.getFooterViewsCount());

		// The click reuses the view built for row 0 earlier; the started intent names the calling
		// screen under i7 and carries the row's consultation, conversation 3006, under i1.
		list.performItemClick(first, 0, 0);
		Intent transcript = shadowOf(screen).getNextStartedActivity();
		assertEquals(PatitentRecordDetailActivity2.class.getName(), transcript.getComponent().getClassName());
		assertEquals("MyConsultationsActivity", transcript.getStringExtra("i7"));
		assertEquals(3006, ((Consultation2) transcript.getSerializableExtra("i1")).getConversationId());
	}
}
