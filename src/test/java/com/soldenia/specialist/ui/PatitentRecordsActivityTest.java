/*
 * Robolectric tests of the record and transcript screens, built on ChatTestCase. A chat's title
 * button opens the patient's records, and a record opens PatitentRecordDetailActivity. Records
 * load in batches of ten. A past consultation in MyConsultationsActivity opens
 * PatitentRecordDetailActivity2. The last test reuses a voice row for an image row and checks that
 * the adapter resets it.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.utils.VoicePlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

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

		// The four messages of the chosen consultation run from id 3 to id 6, in that order.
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
		// The first stop sends its request at once and leaves the answer pending. The second stop
		// must not send another, so the count ends at exactly 12.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a request is sent at once, answered later
		records.atListEnd = true;
		PatitentRecordsScrollListener scroll = new PatitentRecordsScrollListener(records);
		scroll.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		scroll.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil("second batch", () -> records.allLoaded);
		assertEquals(12, records.adapter.getCount());
	}

	@Test
	public void aPastConsultationOpensAsATranscript() {
		PatitentRecordDetailActivity2 detail = openPastTranscript();
		// Message 1 of consultation 3003 is an image.
		assertEquals("image/jpg", ((MessageDetailNew) detail.adapter.getItem(1)).getMimeType());
	}

	@Test
	public void aVoiceRowReusedForAnHttpsImageLoadsTheImageAndPlaysNoVoice() {
		PatitentRecordDetailActivity2 detail = openPastTranscript();
		ListView list = (ListView) detail.findViewById(R.id.hide_list);
		((MessageDetailNew) detail.adapter.getItem(0)).setMimeType("audio/amr");
		((MessageDetailNew) detail.adapter.getItem(0)).setUrl("http://files.example/voice.amr");
		// Gives ShadowMediaPlayer a 2000 ms clip for the voice URL, so that a play attempt would
		// find it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://files.example/voice.amr"), new ShadowMediaPlayer.MediaInfo(2000, 0));
		((MessageDetailNew) detail.adapter.getItem(1)).setUrl("https://files.example/chat_1.png");
		// Row 0 is built as a voice row and passed as convertView for row 1, which is now an https
		// image.
		View reused = detail.adapter.getView(1, detail.adapter.getView(0, null, list), list);
		reused.findViewById(R.id.msg_layout).performClick();

		// A null animation shows that the click on the reused row started no voice.
		assertNull(VoicePlayer.animation);
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) reused.findViewById(R.id.msg_img))
				.startsWith("https://files.example/chat_1.png"));
	}

	private PatitentRecordDetailActivity2 openPastTranscript() {
		signIn(SPECIALIST);
		MainActivity.initSession(RuntimeEnvironment.getApplication());
		final MyConsultationsActivity past = Robolectric.buildActivity(MyConsultationsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyConsultationsActivity.class)).setup().get();
		waitUntil("the past consultations", () -> past.adapter.getCount() == 4);
		int position = 0;
		// Finds where conversation 3003 sits in the loaded list. The loop expects it to be there.
		while (past.adapter.getConsultations().get(position).getConversationId() != 3003) {
			position++;
		}
		// The listener is called directly with that position, as the list would call it on a tap.
		new ConsultationItemClickListener(past).onItemClick(null, null, position, position);
		final PatitentRecordDetailActivity2 detail = Robolectric.buildActivity(PatitentRecordDetailActivity2.class,
				shadowOf(past).getNextStartedActivity()).setup().get();

		waitUntil("the transcript", () -> detail.adapter.getCount() == 4);
		return detail;
	}
}
