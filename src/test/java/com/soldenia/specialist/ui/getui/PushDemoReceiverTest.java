/*
 * Tests how PushDemoReceiver turns pass-through push payloads into screen reloads and
 * notifications. push builds the push service's broadcast and hands it straight to a fresh
 * receiver. notification, text and the saved intent of a notification's contentIntent read back
 * what was posted. A bare consultation id reloads an open chat or the consultations list and posts
 * a notification carrying "ConsulationId". A "type;id" payload posts one whose tap intent carries
 * an action and "i1", and reloads the notices list. openMainScreen and settle wait for list loads
 * and background requests, so each push meets quiet screens.
 */
package com.soldenia.specialist.ui.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.domain.GetNotices;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.CenterActivity2;
import com.soldenia.specialist.ui.JHDetailNewActivity;
import com.soldenia.specialist.ui.LeftMainActivity;
import com.soldenia.specialist.ui.MainActivity;
import com.soldenia.specialist.ui.MessageDetailActivity2;
import com.soldenia.specialist.ui.MyAccountActivity;
import com.soldenia.specialist.utils.SharedText;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PushDemoReceiverTest extends ServerTestCase {

	private final GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
	/**
	 * Set only by openMainScreen; a test that uses it must call that first.
	 */
	private ActivityController<CenterActivity2> center;

	@Test
	public void deliveredClientIdReachesTheServer() {
		Robolectric.buildActivity(MainActivity.class, signIn(SPECIALIST)).setup();

		// Nothing in this test sends the id, so it can only come from starting MainActivity; the
		// wait fails if that start no longer leads to the upload.
		waitUntil("push id upload", new Condition() {
			public boolean holds() {
				return !server.pushClientId(SPECIALIST).isEmpty();
			}
		});
		assertFalse(SharedText.clientId.isEmpty());
		assertEquals(SharedText.clientId, server.pushClientId(SPECIALIST));
	}

	@Test
	public void bareIdReloadsTheChatShowingThatConsultation() {
		final ListView list = openMainScreen();
		// position gives the row of consultation 3001; clicking it makes the consultations screen
		// start the chat, whose intent builds the chat here.
		list.performItemClick(null, position(list, 3001), 0);
		Intent chatIntent = shadowOf((Activity) center.get()).getNextStartedActivity();
		MessageDetailActivity2 chat = Robolectric.buildActivity(MessageDetailActivity2.class, chatIntent).setup().get();
		final ListView messages = (ListView) chat.findViewById(R.id.hide_list);
		waitUntil("messages", new Condition() {
			public boolean holds() {
				return messages.getAdapter().getCount() > 0;
			}
		});
		// The chat's own loads finish first, so the reload the push causes is not mixed up with
		// them.
		settle();

		server.patientWrites(3001, "吃了药好多了");
		push("3001");

		waitUntil("the new message", new Condition() {
			public boolean holds() {
				return shows(messages, "吃了药好多了");
			}
		});
		// With the chat for 3001 open and the screen on, the push reloads the chat and posts
		// nothing.
		assertNull(notification());

		// With the screen off the open chat is not seen: a notification is posted instead.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		push("3001");
		assertEquals("3001", shadowOf(notification().contentIntent).getSavedIntent().getStringExtra("ConsulationId"));
	}

	@Test
	public void bareIdPostsItsNotificationAndReloadsTheConsultationsTab() {
		final ListView list = openMainScreen();

		server.patientWrites(3004, "医生，今天胸闷又犯了");
		push("3004");

		waitUntil("the new last message", new Condition() {
			public boolean holds() {
				return shows(list, "医生，今天胸闷又犯了");
			}
		});
		Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals("3004", tap.getStringExtra("ConsulationId"));
		// A bare id gives a tap intent with no action, unlike typed payloads.
		assertNull(tap.getAction());
	}

	@Test
	public void typedIdPostsItsNotificationAndReloadsTheNoticesTab() {
		openMainScreen();
		// Pausing the consultations screen leaves the notices screen as the only one resumed when
		// the push arrives.
		center.pause();
		final LeftMainActivity notices = Robolectric.buildActivity(LeftMainActivity.class, MainActivity.leftIntent).setup().get();

		final ListView list = (ListView) notices.findViewById(R.id.hide_list1);
		waitUntil("notices", new Condition() {
			public boolean holds() {
				return shows(list, "您有一条新的加号面诊申请");
			}
		});
		settle();

		server.notice(1001, 2, "4001", "患者修改了加号面诊申请");
		push("2;4001");

		Notification posted = notification();
		Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals("j3", tap.getAction());
		assertEquals("4001", tap.getStringExtra("i1"));
		assertEquals(app.getString(R.string.nyxdjhddxx), text(posted));
		waitUntil("the new notice", new Condition() {
			public boolean holds() {
				return shows(list, "患者修改了加号面诊申请");
			}
		});
	}

	@Test
	public void switchesSilenceSoundAndVibration() {
		Robolectric.buildActivity(MainActivity.class, signIn(SPECIALIST)).setup();
		push("3004");
		// The first push, made before the switches are touched, carries the raw notify_sound as an
		// android.resource URI and a vibration pattern.
		assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.notify_sound), notification().sound);
		assertNotNull(notification().vibrate);

		MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, MainActivity.accountIntent).setup().get();
		account.findViewById(R.id.setting_sy_ck).performClick();
		account.findViewById(R.id.setting_zd_ck).performClick();
		push("3004");

		assertNull(notification().sound);
		assertNull(notification().vibrate);
		// Both pushes used the same id, so the second replaced the first and only one notification
		// remains.
		assertEquals(1, shadowOf(manager()).getAllNotifications().size());
	}

	@Test
	public void tappedOrderNotificationOpensTheOrderDetail() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signIn(SPECIALIST)).setup();
		main.get().findViewById(R.id.main_radio_tab1).performClick();
		push("2;4001");

		// newIntent hands the tap intent to the running MainActivity, as tapping the notification
		// would while it is open.
		main.newIntent(shadowOf(notification().contentIntent).getSavedIntent());
		assertEquals("2", MainActivity.tabHost.getCurrentTabTag());
		final CenterActivity2 center = Robolectric.buildActivity(CenterActivity2.class, MainActivity.centerIntent).setup().get();
		// Built after the tap, the consultations screen starts JHDetailNewActivity by itself; the
		// wait covers any request it makes first.
		waitUntil("the detail screen", new Condition() {
			public boolean holds() {
				return shadowOf((Activity) center).peekNextStartedActivity() != null;
			}
		});
		Intent next = shadowOf((Activity) center).getNextStartedActivity();
		assertEquals(JHDetailNewActivity.class.getName(), next.getComponent().getClassName());
		final TextView area = (TextView) Robolectric.buildActivity(JHDetailNewActivity.class, next).setup().get()
				.findViewById(R.id.tv_yydz);
		waitUntil("the order", new Condition() {
			public boolean holds() {
				return area.getText().toString().contains("北京市朝阳区");
			}
		});
	}

	@Test
	public void payloadsPostTheNotificationOfTheirType() {
		Robolectric.buildActivity(MainActivity.class, signIn(SPECIALIST)).setup();
		// Zeroed so the badge count checked at the end reflects only this test's pushes.
		GlobalApplication.unreadCount = 0;

		// A null payload and type 5 post nothing; since they run first, notification() still finds
		// none.
		push(null);
		push("5;4001");
		assertNull(notification());

		assertPosted("3;4101", "j5", "4101", R.string.nyxddhwzxx);
		assertPosted("4;4201", "j6", "4201", R.string.nyxdjzxx);
		// An id that is not a number reaches the tap intent as "0".
		assertPosted("3;x", "j5", "0", R.string.nyxddhwzxx);
		// Type 7 posts with no action and the nyxxx text, and puts the id in i1.
		assertPosted("7;4301", null, "4301", R.string.nyxxx);
		push("3004");
		Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals("3004", tap.getStringExtra("ConsulationId"));
		assertEquals(app.getString(R.string.nyxxx), text(notification()));
		assertEquals(1, app.getSharedPreferences("soldenia_badge", 0).getInt("count", 0));
	}

	/**
	 * The payload is passed as the assert message, so a failure names the push that went wrong.
	 */
	private void assertPosted(String payload, String action, String id, int message) {
		push(payload);
		Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals(payload, action, tap.getAction());
		assertEquals(payload, id, tap.getStringExtra("i1"));
		assertEquals(payload, app.getString(message), text(notification()));
	}

	/** Signs in, starts the main screen with its consultations tab and waits for the list. */
	private ListView openMainScreen() {
		Robolectric.buildActivity(MainActivity.class, signIn(SPECIALIST)).setup();
		center = Robolectric.buildActivity(CenterActivity2.class, MainActivity.centerIntent).setup();
		final ListView list = (ListView) center.get().findViewById(R.id.hide_list1);
		waitUntil("consultations", new Condition() {
			public boolean holds() {
				return position(list, 3004) >= 0;
			}
		});
		settle();
		return list;
	}

	/** Waits until the requests the screens have made are answered and handled. */
	static void settle() {
		// AsyncTask's shared pool is watched as the place the screens' requests run; a check
		// counts as quiet only when no task is active and the queue is empty.
		final ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// The counter sits in an array because the anonymous Condition can capture only final
		// locals.
		final int[] quiet = { 0 };
		waitUntil("requests", new Condition() {
			public boolean holds() {
				// Three quiet checks in a row are needed, and any busy check resets the count,
				// because a request that finishes can queue the next one just after a quiet check.
				// For example, idle, idle, busy, idle, idle, idle first holds on the sixth check.
				quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet[0] + 1 : 0;
				return quiet[0] > 2;
			}
		});
	}

	/** Delivers a pass-through message as the push service does (a new receiver for each). */
	static void push(String payload) {
		Intent intent = new Intent("com.igexin.sdk.action." + RuntimeEnvironment.getApplication().getPackageName());
		intent.putExtra("action", 10001);
		// A null payload stays a null extra rather than empty bytes, which
		// payloadsPostTheNotificationOfTheirType expects to post nothing.
		intent.putExtra("payload", payload == null ? null : payload.getBytes());
		intent.putExtra("taskid", "task1");
		intent.putExtra("messageid", "msg1");
		new PushDemoReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
	}

	static NotificationManager manager() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	static Notification notification() {
		// Reads the notification under id 951751, the id the receiver posts under in these tests;
		// gives null if nothing is posted there.
		return shadowOf(manager()).getNotification(951751);
	}

	static String text(Notification notification) {
		// Inflates the notification's RemoteViews with no parent, so the text the user would see
		// can be read.
		View view = notification.contentView.apply(RuntimeEnvironment.getApplication(), null);
		return ((TextView) view.findViewById(R.id.notify_text)).getText().toString();
	}

	static int position(ListView list, int consultationId) {
		Adapter adapter = list.getAdapter();
		// A null adapter, before the list is filled, counts as no match and gives -1.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof ConsultationNew && ((ConsultationNew) item).getId() == consultationId) {
				return i;
			}
		}
		return -1;
	}

	/** Whether a row of the list shows the text (a notice, a message, a consultation's last message). */
	static boolean shows(ListView list, String text) {
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// && binds tighter than ||, so each item type is compared only through its own getter.
			if (item instanceof GetNotices && text.equals(((GetNotices) item).getContent())
					|| item instanceof MessageDetailNew && text.equals(((MessageDetailNew) item).getContent())
					|| item instanceof ConsultationNew && text.equals(((ConsultationNew) item).getLastMessage().getContent())) {
				return true;
			}
		}
		return false;
	}
}
