package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.MessageDetailNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class PatitentRecordsActivityTest extends ChatTestCase {

	@Test
	public void aRecordOfThePatientOpensAsATranscript() {
		MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		chat.findViewById(R.id.bar_right_btn2).performClick();
		final PatitentRecordsActivity records = Robolectric.buildActivity(PatitentRecordsActivity.class,
				shadowOf(chat).getNextStartedActivity()).setup().get();
		waitUntil("the records", () -> records.adapter.getCount() == 2);
		ListView list = (ListView) records.findViewById(R.id.hide_list);
		records.adapter.getView(0, null, list).performClick(); // the latest: consultation 3005
		final PatitentRecordDetailActivity detail = Robolectric.buildActivity(PatitentRecordDetailActivity.class,
				shadowOf(records).getNextStartedActivity()).setup().get();

		waitUntil("the transcript", () -> detail.adapter.getCount() == 4);
		assertEquals(3, ((MessageDetailNew) detail.adapter.getItem(0)).getId());
		assertEquals(6, ((MessageDetailNew) detail.adapter.getItem(3)).getId());
	}

	/** Stops at the end while the next batch of records loads ask for it once. */
	@Test
	public void stopsAtTheEndWhileTheNextRecordsLoadAskOnce() {
		PatientActivityTest.tenMoreRecords(server);
		MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		chat.findViewById(R.id.bar_right_btn2).performClick();
		final PatitentRecordsActivity records = Robolectric.buildActivity(PatitentRecordsActivity.class,
				shadowOf(chat).getNextStartedActivity()).setup().get();
		waitUntil("first batch", () -> records.adapter.getCount() == 10);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a request is sent at once, answered later
		records.loading = true;
		PatitentRecordsScrollListener scroll = new PatitentRecordsScrollListener(records);
		scroll.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		scroll.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil("second batch", () -> records.allLoaded);
		assertEquals(12, records.adapter.getCount());
	}

	@Test
	public void aPastConsultationOpensAsATranscript() {
		signIn(SPECIALIST);
		MainActivity.initSession(RuntimeEnvironment.getApplication());
		final MyConsultationsActivity past = Robolectric.buildActivity(MyConsultationsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyConsultationsActivity.class)).setup().get();
		waitUntil("the past consultations", () -> past.adapter.getCount() == 4);
		int position = 0;
		while (past.adapter.getConsultations().get(position).getConversationId() != 3003) {
			position++;
		}
		new ConsultationItemClickListener(past).onItemClick(null, null, position, position);
		final PatitentRecordDetailActivity2 detail = Robolectric.buildActivity(PatitentRecordDetailActivity2.class,
				shadowOf(past).getNextStartedActivity()).setup().get();

		waitUntil("the transcript", () -> detail.adapter.getCount() == 4);
		assertEquals("image/jpg", ((MessageDetailNew) detail.adapter.getItem(1)).getMimeType());
	}
}
