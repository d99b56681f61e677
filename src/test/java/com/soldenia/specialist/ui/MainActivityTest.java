/*
 * Tests where the app's start screen leads. With nobody signed in it starts the sign-in form and
 * finishes. With the seeded specialist signed in it shows its three tabs, with tab "2" current and
 * the consultations screen as its center intent.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.ui.account.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTestCase {

	@Test
	public void withoutAUserTheStartEndsOnTheSignInForm() {
		// No sign-in intent is given, so the start runs without a user.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		// Five seconds of looper time pass before the form's root view is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.VISIBLE, login.findViewById(R.id.rl_parent).getVisibility());
	}

	@Test
	public void withTheSeedUserTheTabsShowTheConsultations() {
		Intent next = signIn(SPECIALIST);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

		assertFalse(main.isFinishing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_radio_tab1).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_radio_tab2).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_radio_tab3).getVisibility());
		// The second tab shows but is disabled.
		assertFalse(main.findViewById(R.id.main_radio_tab2).isEnabled());
		assertEquals("2", MainActivity.tabHost.getCurrentTabTag());
		// centerIntent and tabHost are static fields of MainActivity.
		assertEquals(CenterActivity2.class.getName(), MainActivity.centerIntent.getComponent().getClassName());
	}
}
