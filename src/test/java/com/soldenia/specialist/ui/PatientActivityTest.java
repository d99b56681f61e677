/*
 * Robolectric tests of PatientActivity and the screens it opens. A patient is reached by tapping a
 * contact on the contacts screen, and the tests check its header and records, open a transcript
 * and delete the patient. They also edit the remark and group through PatientActivityfzshezhi and
 * its group picker, load records in batches of ten, and show a cached patient while offline.
 * Activity results travel back between screens, and the tests deliver them by hand with
 * receiveResult.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.server.StubServer;
import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class PatientActivityTest extends ServerTestCase {

	/** Opens a patient from the contacts screen and waits for the header and records. */
	private static PatientActivity openPatient(int group, int child) {
		// The intent comes from tapping the given child of the given group on the contacts screen.
		Intent intent = ConstractActivityTest.tapContact(ConstractActivityTest.openContacts(), group, child);
		final PatientActivity patient = Robolectric.buildActivity(PatientActivity.class, intent).setup().get();
		waitUntil("patient", new Condition() {
			public boolean holds() {
				// The header's patient and the allLoaded flag must both be set before the test
				// asserts anything.
				return patient.patient != null && patient.allLoaded;
			}
		});
		return patient;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private JsonObject contactOnServer(int patientId) {
		for (JsonElement contact : server.table("Contacts")) {
			if (contact.getAsJsonObject().get("PatientId").getAsInt() == patientId) {
				return contact.getAsJsonObject();
			}
		}
		// Null here means the contact is gone from the server, which the delete test relies on.
		return null;
	}

	@Test
	public void thePatientShowsRecordsAndIsDeleted() {
		signIn(SPECIALIST);
		final PatientActivity patient = openPatient(0, 1);
		assertEquals("张伟（老病人）", text(patient, R.id.patientmg_tel_text1));
		assertEquals("分组：高血压", text(patient, R.id.patientmg_group_text));
		assertEquals(2, patient.adapter.getCount());
		assertFalse(patient.isFinishing());

		// a record with a specialist opens its transcript
		ListView list = (ListView) patient.findViewById(R.id.hide_list);
		// A null convertView builds a fresh row. That same row is passed back for record 1 to test
		// recycling.
		View row = patient.adapter.getView(0, null, list);
		row.performClick();
		assertEquals(PatitentRecordDetailActivity.class.getName(),
				shadowOf(patient).getNextStartedActivity().getComponent().getClassName());
		// that row, recycled for a record with no specialist, keeps none of its texts
		patient.adapter.getRecords().get(1).setSpecialist(null);
		patient.adapter.getView(1, row, list);
		// Empty texts show that getView clears ke and descroption for a record without a
		// specialist, instead of keeping the texts of record 0.
		assertEquals("", ((TextView) row.findViewById(R.id.ke)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.descroption)).getText().toString());

		patient.findViewById(R.id.btn_delete).performClick();
		// Presses the confirm dialog's positive button. The screen finishes only after the server
		// has removed the contact.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("contact removed", new Condition() {
			public boolean holds() {
				return patient.isFinishing();
			}
		});
		assertNull(contactOnServer(2001));
		assertEquals(1, shadowOf(patient).getResultCode());
	}

	/** Ten more closed consultations of patient 2001, older than the seed's: twelve records in all. */
	static void tenMoreRecords(StubServer server) {
		for (int n = 0; n < 10; n++) {
			JsonObject record = new JsonObject();
			// This adds ids 3100 to 3109, with ClosedTime running from 1000 down to 991. Together
			// with the two seeded records the patient has 12: ten in the first batch and two in
			// the next.
			record.addProperty("Id", 3100 + n);
			record.addProperty("SpecialistId", 1001);
			record.addProperty("PatientId", 2001);
			record.addProperty("ClosedTime", 1000 - n);
			server.insert("Consultations", record);
		}
	}

	/** Stops at the end while the next batch of records loads ask for it once. */
	@Test
	public void stopsAtTheEndWhileTheNextRecordsLoadAskOnce() {
		tenMoreRecords(server);
		signIn(SPECIALIST);
		final PatientActivity patient = Robolectric.buildActivity(PatientActivity.class,
				ConstractActivityTest.tapContact(ConstractActivityTest.openContacts(), 0, 1)).setup().get();
		waitUntil("first batch", () -> patient.adapter.getCount() == 10);
		// Running AsyncTasks on the calling thread sends the first request straight away but
		// leaves its answer pending. The second scroll stop therefore finds a load still running.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a request is sent at once, answered later
		// The list isn't actually scrolled, so atListEnd is set by hand.
		patient.atListEnd = true;
		LoadMoreRecordsScrollListener scroll = new LoadMoreRecordsScrollListener(patient);
		scroll.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// This second stop must not ask again. A duplicate request would add the last two records
		// twice and push the count past 12.
		scroll.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil("second batch", () -> patient.allLoaded);
		assertEquals(12, patient.adapter.getCount());
	}

	@Test
	public void remarkAndGroupAreChanged() {
		signIn(SPECIALIST);
		PatientActivity patient = openPatient(0, 0);
		patient.findViewById(R.id.rl_xgmc).performClick();
		Intent edit = shadowOf(patient).getNextStartedActivity();
		final PatientActivityfzshezhi remark = Robolectric.buildActivity(PatientActivityfzshezhi.class, edit).setup().get();
		assertEquals("刘芳", remark.nicknameEdit.getText().toString());
		remark.nicknameEdit.setText("刘芳（孩子咳嗽）");

		// the group row opens the picker, which returns the picked group
		remark.findViewById(R.id.rl_xgfz).performClick();
		// The picker is started for a result, so its request comes from
		// getNextStartedActivityForResult and is answered to remark by hand.
		Intent pick = shadowOf(remark).getNextStartedActivityForResult().intent;
		final PatientActivityfzLoading picker = Robolectric.buildActivity(PatientActivityfzLoading.class, pick).setup().get();
		final ListView groups = (ListView) picker.findViewById(R.id.hide_list);
		waitUntil("groups", new Condition() {
			public boolean holds() {
				return groups.getAdapter() != null && groups.getAdapter().getCount() == 3;
			}
		});
		// Picks the third group. The picker finishes with result code 22, which is then handed to
		// remark together with the original request intent.
		groups.performItemClick(null, 2, 2);
		assertTrue(picker.isFinishing());
		assertEquals(22, shadowOf(picker).getResultCode());
		shadowOf(remark).receiveResult(pick, 22, shadowOf(picker).getResultIntent());
		assertEquals("术后随访", text(remark, R.id.patientmg_groups_text));

		remark.findViewById(R.id.bar_right_btn2).performClick();
		waitUntil("contact updated", new Condition() {
			public boolean holds() {
				return remark.isFinishing();
			}
		});
		assertEquals("已修改", ShadowToast.getTextOfLatestToast());
		JsonObject contact = contactOnServer(2002);
		assertEquals("刘芳（孩子咳嗽）", contact.get("Nickname").getAsString());
		// 803 is the id of the group the picker listed third.
		assertEquals(803, contact.get("GroupId").getAsInt());

		// the patient screen shows the change
		shadowOf(patient).receiveResult(edit, 1, null);
		final PatientActivity shown = patient;
		waitUntil("patient reloaded", new Condition() {
			public boolean holds() {
				return text(shown, R.id.patientmg_group_text).equals("分组：术后随访");
			}
		});
		assertEquals("刘芳（孩子咳嗽）", text(patient, R.id.patientmg_tel_text1));
	}

	@Test
	public void anEmptyOrUnchangedRemarkIsNotSent() {
		signIn(SPECIALIST);
		PatientActivity patient = openPatient(0, 1);
		patient.findViewById(R.id.rl_xgfz).performClick();
		PatientActivityfzshezhi remark = Robolectric
				.buildActivity(PatientActivityfzshezhi.class, shadowOf(patient).getNextStartedActivity()).setup().get();
		EditText nickname = remark.nicknameEdit;
		// A name of spaces only counts as empty, so the screen warns and stays open.
		nickname.setText("  ");
		remark.findViewById(R.id.bar_right_btn2).performClick();
		assertEquals("输入有误，请修改", ShadowToast.getTextOfLatestToast());
		assertFalse(remark.isFinishing());

		// An unchanged name isn't sent to the server. The screen still finishes, with result 1.
		nickname.setText("张伟（老病人）");
		remark.findViewById(R.id.bar_right_btn2).performClick();
		assertEquals("未修改", ShadowToast.getTextOfLatestToast());
		assertTrue(remark.isFinishing());
		assertEquals(1, shadowOf(remark).getResultCode());
	}

	/** Offline, a patient opened before shows from the cache the first opening left. */
	@Test
	public void aPatientOpenedBeforeShowsOffline() {
		signIn(SPECIALIST);
		// The first opening is online and leaves the patient in the cache. Its intent is then used
		// again offline.
		Intent intent = openPatient(0, 1).getIntent();
		online(false);
		final PatientActivity offline = Robolectric.buildActivity(PatientActivity.class, intent).setup().get();
		waitUntil("cached patient", new Condition() {
			public boolean holds() {
				return offline.patient != null;
			}
		});
		// The cached name shows without the remark that the online opening showed.
		assertEquals("张伟", text(offline, R.id.patientmg_tel_text1));
		assertEquals("地区：北京", text(offline, R.id.patientmg_postion_text));
		assertEquals("45岁", text(offline, R.id.patientmg_remark_text));
	}
}
