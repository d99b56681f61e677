/*
 * Shared base for the My tab's tests. Before each test it signs in as SPECIALIST and builds the
 * session. Its helpers start activities through Robolectric, follow the intent an activity
 * started, and poll with waitUntil until a toast, a text or a loaded detail shows. Server answers
 * arrive asynchronously, so tests read results only after one of these waits.
 */
package com.soldenia.specialist.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.domain.GrzlSpecialistDetail;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The My tab's tests: signed in as the specialist, with the session header built as MainActivity builds it. */
public abstract class MyTabTestCase extends ServerTestCase {

	@Before
	public void signInSpecialist() {
		signIn(SPECIALIST);
		MainActivity.initSession(RuntimeEnvironment.getApplication());
	}

	static MyAccountActivity tab() {
		return start(MyAccountActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class));
	}

	/** What the tab starts for its profile row, once the detail has come. */
	static Intent profileIntent(final MyAccountActivity tab) {
		// A one-slot array lets the anonymous Condition pass out the last intent it saw.
		final Intent[] started = new Intent[1];
		waitUntil("detail", new Condition() {
			public boolean holds() {
				// The row is clicked again on every poll, because each intent carries the detail
				// as it stood at that click.
				tab.findViewById(R.id.zdjl_laytou).performClick();
				started[0] = shadowOf(tab).getNextStartedActivity();
				return ((GrzlSpecialistDetail) started[0].getSerializableExtra("i1")).getSpecialistName() != null;
			}
		});
		return started[0];
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs create, start, resume and visible, so the views exist and the first requests
		// have started when this returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The screen the activity started last, built from the intent it gave. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// If the activity launched some other screen, this fails and names the component that was
		// started.
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("started " + intent.getComponent());
		}
		return start(type, intent);
	}

	static void toast(final String text) {
		waitUntil("toast " + text, new Condition() {
			public boolean holds() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	static void shows(final View view, final String text) {
		waitUntil(text, new Condition() {
			public boolean holds() {
				return text.equals(((TextView) view).getText().toString());
			}
		});
	}

	/** Lets delayed main-thread work (animations, stepping numbers) run. */
	static void later() {
		// Moves the main looper's clock on by three seconds and runs every task due within that
		// span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	JsonObject specialist() {
		// The specialist is the first row of the server's Users table.
		return server.table("Users").get(0).getAsJsonObject();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
