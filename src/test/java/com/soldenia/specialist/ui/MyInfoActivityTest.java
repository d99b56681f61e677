/*
 * Edits the profile screen, opened with the intent the account tab would send, saves through its
 * button and reads the specialist record back from the server. The screen has two pages under
 * tabStrip. The first holds the basic fields and a hospital picker filled from the server; the
 * second holds the practice fields. Each page's save is checked on its own. The last two tests
 * cover a recreated activity and one destroyed while a save is still in flight.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.soldenia.specialist.R;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MyInfoActivityTest extends MyTabTestCase {

	private MyInfoActivity profile() {
		return start(MyInfoActivity.class, profileIntent(tab()));
	}

	private static void type(MyInfoActivity info, int id, String text) {
		((EditText) info.findViewById(id)).setText(text);
	}

	@Test
	public void basicAndPracticeEditsAreStoredOnTheServer() {
		final MyInfoActivity info = profile();
		type(info, R.id.jczl_name, "王明远");
		// The hospital picker can only offer items once the fragment's list has loaded all four
		// hospitals.
		waitUntil("hospitals", new Condition() {
			public boolean holds() {
				return info.pagerAdapter.getJczlFragment().hospitals.size() == 4;
			}
		});
		info.findViewById(R.id.jczl_hospital).performClick();
		ListView hospitals = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.hide_list);
		// Position 2 is the third hospital, which the save stores as HospitalId 3.
		hospitals.performItemClick(null, 2, 2);
		assertEquals("中日友好医院", text(info, R.id.jczl_hospital));
		info.findViewById(R.id.am_btn_save).performClick();
		toast(info.getString(R.string.xgcg));
		assertEquals("王明远", specialist().get("DisplayName").getAsString());
		assertEquals(3, specialist().get("HospitalId").getAsInt());

		((ViewGroup) info.tabStrip.getChildAt(0)).getChildAt(1).performClick();
		type(info, R.id.zysy_specialty, "心律失常");
		// Clearing toasts ensures the success toast checked next comes from this save and not from
		// the first one.
		ShadowToast.reset();
		info.findViewById(R.id.am_btn_save).performClick();
		toast(info.getString(R.string.xgcg));
		assertEquals("心律失常", specialist().get("Specialty").getAsString());
		// The title was not edited, so the practice save keeps the stored value.
		assertEquals("主任医师", specialist().get("Title").getAsString());
	}

	@Test
	public void emptyFieldsAreRefusedWithTheirToasts() {
		MyInfoActivity info = profile();
		type(info, R.id.jczl_place, "");
		info.findViewById(R.id.am_btn_save).performClick();
		assertEquals(info.getString(R.string.mzddbnwk), ShadowToast.getTextOfLatestToast());

		((ViewGroup) info.tabStrip.getChildAt(0)).getChildAt(1).performClick();
		// A single space counts as empty here, just as the blank work location did.
		type(info, R.id.zysy_remark, " ");
		info.findViewById(R.id.am_btn_save).performClick();
		assertEquals(info.getString(R.string.jbbnwk), ShadowToast.getTextOfLatestToast());
		// Neither refused save changed the stored work location.
		assertEquals("门诊楼三层305诊室", specialist().get("WorkLocation").getAsString());
	}

	@Test
	public void aRecreatedScreenSavesWhatItShows() {
		ActivityController<MyInfoActivity> screen = Robolectric.buildActivity(MyInfoActivity.class, profileIntent(tab())).setup();
		// After recreation the new instance must still hold the profile from the intent, and its
		// save must reach the server.
		MyInfoActivity info = screen.recreate().get();
		type(info, R.id.jczl_name, "王明远");
		info.findViewById(R.id.am_btn_save).performClick();
		toast(info.getString(R.string.xgcg));
		assertEquals("王明远", specialist().get("DisplayName").getAsString());
	}

	@Test
	public void aSaveStillRunningWhenTheScreenClosesShowsNothing() {
		ActivityController<MyInfoActivity> screen = Robolectric.buildActivity(MyInfoActivity.class, profileIntent(tab())).setup();
		ShadowToast.reset();
		screen.get().findViewById(R.id.am_btn_save).performClick();
		screen.pause().stop().destroy();
		// Waits two seconds of wall-clock time so any reply to the save has come back; no toast
		// afterwards means nothing was shown for the destroyed screen.
		final long end = System.currentTimeMillis() + 2000;
		waitUntil("the reply's time", () -> System.currentTimeMillis() > end);

		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
