/*
 * Resets the statics and starts a StubServer before each test, and stops the server after it.
 * Subclasses drive screens with signIn and the polling waitUntil, and online cuts the network or
 * restores it. SPECIALIST and ASSISTANT are the mobile numbers tests can sign in with, and
 * PASSWORD is the password signIn types by default.
 */
package com.soldenia.specialist;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.soldenia.server.StubServer;
import com.soldenia.specialist.database.DatabaseHelper;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.account.LoginActivity;
import com.soldenia.specialist.utils.CurrentUserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the job tests: a fresh server stand-in for each test (the app reaches it through the
 * soldenia.server setting), and a fresh app state, since Robolectric keeps the app's statics
 * between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

	public static final String SPECIALIST = "13800000000";
	public static final String ASSISTANT = "13900000000";
	public static final String PASSWORD = "123456";

	protected StubServer server;

	private NetworkInfo network;

	@Before
	public void startServer() {
		// These statics are cleared before the server starts, so no cached database, signed-in
		// user or pending open from an earlier test carries into this one.
		DatabaseHelper.instance = null;
		CurrentUserCache.clearCurrentUser();
		GlobalApplication.pendingOpen = false;
		GlobalApplication.pendingOpenTarget = -1;
		GlobalApplication.pendingOpenType = -1;
		PushManager.getInstance().stopService(RuntimeEnvironment.getApplication());
		server = StubServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Takes the phone off the network, or back on. */
	protected void online(boolean on) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!on) {
			// Going offline saves the current network info so that going back online restores it.
			// Calling online(true) before any online(false) restores null and leaves the phone
			// offline.
			network = manager.getActiveNetworkInfo();
		}
		shadowOf(manager).setActiveNetworkInfo(on ? network : null);
	}

	public interface Condition {
		boolean holds();
	}

	/** Runs the main looper until the condition holds; requests answer on background threads. */
	public static void waitUntil(String what, Condition condition) {
		// The deadline is 60 seconds of wall time. Each pass drains the main looper, checks the
		// condition, and sleeps 20 ms so background request threads can post their results. fail
		// throws, which ends the loop.
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Signs in through the sign-in screen as the user does, and returns the started activity's intent. */
	protected Intent signIn(String mobile) {
		return signIn(mobile, PASSWORD);
	}

	protected Intent signIn(String mobile, String password) {
		// setup takes the activity through create, start and resume, so its views exist before the
		// fields are filled in.
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name_edit)).setText(mobile);
		((EditText) login.findViewById(R.id.login_pwd_edit)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		// Sign-in counts as done when the screen finishes itself. getNextStartedActivity then
		// gives the intent of the screen it opened, or null if it started none.
		waitUntil("sign-in", new Condition() {
			public boolean holds() {
				return login.isFinishing();
			}
		});
		return shadowOf((Activity) login).getNextStartedActivity();
	}
}
