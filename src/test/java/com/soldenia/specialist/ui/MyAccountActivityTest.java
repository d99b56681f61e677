/*
 * Drives the account tab through Robolectric against the test server that MyTabTestCase sets up.
 * It checks what the tab shows, what it writes to preferences and to the local user store, and
 * which screens it starts. Each test builds a fresh tab with tab() and acts through view clicks or
 * listener callbacks. It then asserts on views, shadows or stored state, and uses waitUntil to
 * poll for work that finishes outside the click, such as sign-out.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.soldenia.specialist.R;
import com.soldenia.specialist.database.DatabaseHelper;
import com.soldenia.specialist.database.UserDao;
import com.soldenia.specialist.domain.GrzlSpecialistDetail;
import com.soldenia.specialist.ui.account.LoginActivity;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MyAccountActivityTest extends MyTabTestCase {

	@Test
	public void theTabShowsTheServersNameAndHandsTheDetailOn() {
		MyAccountActivity tab = tab();
		assertEquals("王明", text(tab, R.id.tv_nick));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.zzh_lay).getVisibility());

		((CheckBox) tab.findViewById(R.id.setting_sy_ck)).setChecked(false);
		// Reading with a default of true means a false result can only come from the checkbox
		// writing the preference.
		assertFalse(PrefsUtils.getBoolean("a5", true));

		// The detail put under i1 for the profile screen carries the seeded work location from the
		// server record.
		assertEquals("门诊楼三层305诊室", ((GrzlSpecialistDetail) profileIntent(tab).getSerializableExtra("i1")).getWorkLocation());
		// A result arriving from the profile screen is enough to hide the dot; request code 0 and
		// a null intent show that no returned data is needed.
		shadowOf(tab).receiveResult(new Intent(tab, MyInfoActivity.class), 0, null);
		assertEquals(View.GONE, tab.grzlDotImage.getVisibility());
	}

	@Test
	public void checkingForUpdatesWithNoneShowsNoVersion() {
		MyAccountActivity tab = tab();
		tab.findViewById(R.id.zdjc_lay).performClick();
		toast(tab.getString(R.string.no_version));
		assertEquals(View.GONE, tab.newDotImage.getVisibility());
	}

	@Test
	public void anUpdateReportedShowsTheDotAndTheUpdateDialog() {
		MyAccountActivity tab = tab();
		// Calling the listener directly reports an update without a network check; once it has,
		// the same click that toasted in the previous test opens the dialog instead.
		new UpdateResponseListener(tab).onUpdateReturned(0, null);
		assertEquals(View.VISIBLE, tab.newDotImage.getVisibility());
		tab.findViewById(R.id.zdjc_lay).performClick();
		assertTrue(tab.updateDialog.isShowing());
		assertEquals(tab.getString(R.string.version_update),
				text(tab.updateDialog.getWindow().getDecorView().getRootView(), R.id.tips));
	}

	@Test
	public void signingOutClearsTheUserAndSigningInAgainLasts() {
		final MyAccountActivity tab = tab();
		tab.findViewById(R.id.zx_lay).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Sign-out does not finish within the click, so the test polls until the tab is finishing
		// before checking what was cleared.
		waitUntil("sign-out", new Condition() {
			public boolean holds() {
				return tab.isFinishing();
			}
		});
		assertEquals(LoginActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		assertNull(CurrentUserCache.getCurrentUser());
		assertNull(UserDao.getInstance().getUser());
		assertFalse(PrefsUtils.contains("a6"));

		signIn(SPECIALIST);
		// Dropping the helper instance makes the next read open storage afresh, so the assertion
		// checks that the user was persisted and not only held in memory.
		DatabaseHelper.instance = null; // the app opened again
		assertNotNull(UserDao.getInstance().getUser());
	}
}
