/*
 * Tests the left tab screen. Notices load from the server, and a tapped notice is deleted there
 * and opens the screen it names. A swiped notice is deleted through the item the swipe reveals.
 * The own-ratings list pages and restarts on pull to refresh, shortcuts open their service
 * screens, and two back presses exit. open signs in, starts the session, builds the screen and
 * waits for all six seeded notices. Most steps wait on server state because the screen's calls run
 * asynchronously.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.database.ConsultationDao;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.domain.GetNotices;
import com.soldenia.specialist.domain.MySetting;
import com.soldenia.specialist.module.GlobalApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LeftMainActivityTest extends ServerTestCase {

	private LeftMainActivity open() {
		signIn(SPECIALIST);
		MainActivity.initSession(RuntimeEnvironment.getApplication());
		final LeftMainActivity activity = Robolectric.buildActivity(LeftMainActivity.class, new Intent()).setup().get();
		waitUntil("notices", new Condition() {
			public boolean holds() {
				// Exactly six notices must be listed; the later steps count down from that number.
				return activity.noticeAdapter.getCount() == 6;
			}
		});
		return activity;
	}

	private boolean noticeOnServer(int id) {
		// A linear scan that is true once any row has the id.
		for (JsonElement notice : server.table("Notices")) {
			if (notice.getAsJsonObject().get("Id").getAsInt() == id) {
				return true;
			}
		}
		return false;
	}

	/** Taps the first notice; it goes from the server and the screen it names opens. */
	private Intent tapFirst(final LeftMainActivity activity, final int id) {
		ListView list = (ListView) activity.findViewById(R.id.hide_list1);
		// Position 0 is clicked each time, so each call handles whichever notice is first at that
		// moment.
		list.performItemClick(list.getChildAt(0), 0, 0);
		waitUntil("notice " + id + " deleted", new Condition() {
			public boolean holds() {
				return !noticeOnServer(id);
			}
		});
		// The started intent is read only after the server delete, and it is null if the tap
		// started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void noticesListOpenByTagAndAreDeletedOnTheServer() {
		final LeftMainActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.hide_list1);
		// Idling the looper lays out the list rows, so getChildAt(0) is not null.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("患者张伟发来了新消息  点击处理",
				((TextView) list.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());

		// the consultations tab (shown first) has cached the chat the first notice names
		Robolectric.buildActivity(CenterActivity2.class, new Intent()).setup();
		waitUntil("consultations cached", new Condition() {
			public boolean holds() {
				ConsultationDao.getInstance();
				return ConsultationDao.getById("3001") != null;
			}
		});
		// Each tap removes the first notice, so the notices are expected in the order 6001, 6004,
		// 6005, 6006, 6002, 6003.
		Intent chat = tapFirst(activity, 6001);
		assertEquals(MessageDetailActivity2.class.getName(), chat.getComponent().getClassName());
		assertEquals(3001, ((ConsultationNew) chat.getSerializableExtra("i1")).getId());

		Intent video = tapFirst(activity, 6004);
		assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(4301, video.getIntExtra("i1", 0));
		assertEquals(6, video.getIntExtra("i9", 0));

		Intent phone = tapFirst(activity, 6005);
		assertEquals(PhoneDetailActivity.class.getName(), phone.getComponent().getClassName());
		assertEquals(4101, phone.getIntExtra("i1", 0));

		// the red item a swipe shows deletes the notice
		shadowOf(Looper.getMainLooper()).idle();
		// After three taps the first row is notice 6006.
		ViewGroup row = (ViewGroup) list.getChildAt(0);
		swipeLeft(list, row);
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		waitUntil("swiped notice deleted", new Condition() {
			public boolean holds() {
				return !noticeOnServer(6006);
			}
		});
		// Six notices minus the four deleted so far leave two in the activity's list.
		assertEquals(2, activity.notices.size());

		Intent visit = tapFirst(activity, 6002);
		assertEquals(JHDetailNewActivity.class.getName(), visit.getComponent().getClassName());
		assertEquals(4001, visit.getIntExtra("i1", 0));

		Intent help = tapFirst(activity, 6003);
		assertEquals(RegActivity0.class.getName(), help.getComponent().getClassName());
		// The help page address is built from the test server's base url.
		assertEquals(server.url() + "/AppApi2/Assets/about/directions.html", help.getStringExtra("i13"));
		// With the last notice gone, the empty view shows.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata1).getVisibility());
	}

	/** A reload that finds no notices left, e.g. deleted elsewhere, shows the empty view. */
	@Test
	public void aReloadWithNoNoticesLeftShowsTheEmptyView() {
		final LeftMainActivity activity = open();
		for (GetNotices notice : activity.notices) {
			activity.deleteNotice(notice);
		}
		waitUntil("notices deleted", new Condition() {
			public boolean holds() {
				return server.table("Notices").size() == 0;
			}
		});
		activity.reloadNotices();
		waitUntil("empty view", new Condition() {
			public boolean holds() {
				return activity.findViewById(R.id.nodata1).getVisibility() == View.VISIBLE;
			}
		});
	}

	private static void swipeLeft(ListView list, View row) {
		long t = SystemClock.uptimeMillis();
		float y = row.getTop() + row.getHeight() / 2f;
		// Here x comes from the list's width: four 100 px moves every 10 ms, then an up event 400
		// px to the left at 60 ms.
		float x = list.getWidth() - 10;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 4; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - step * 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 400, y, 0));
	}

	@Test
	public void ownRatingsPageAlsoAfterAPullToRefresh() {
		final LeftMainActivity activity = open();
		final ListView list = (ListView) activity.findViewById(R.id.hide_list2);
		activity.findViewById(R.id.ll_jhfw1).performClick();
		waitUntil("first page", new Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() == 11;
			}
		});
		// a named rater shows the full name, an anonymous one the hidden name; impressions are tags
		View named = list.getAdapter().getView(0, null, list);
		assertEquals("张伟", ((TextView) named.findViewById(R.id.title)).getText().toString());
		// The named rater's two impressions become two tag views.
		assertEquals(2, ((ViewGroup) named.findViewById(R.id.layou23)).getChildCount());
		View hidden = list.getAdapter().getView(1, null, list);
		assertEquals("刘**", ((TextView) hidden.findViewById(R.id.title)).getText().toString());

		// Two rounds check that after a refresh the footer loads page 2 again.
		for (int round = 0; round < 2; round++) {
			activity.loadMoreFooter.performClick();
			// a stop at the end while that page is pending asks for no further page
			activity.atListEnd = true;
			new LeftMainScrollListener(activity).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			// The footer click asked for page 2, and the scroll stop left the index there.
			assertEquals(2, activity.footerPageIndex);
			waitUntil("second page", new Condition() {
				public boolean holds() {
					// The second page adds 3 rows to the 11.
					return list.getAdapter().getCount() == 14;
				}
			});
			// The footer is removed once the last page has loaded.
			assertEquals(0, list.getFooterViewsCount());
			// pull to refresh: page 1 again, and paging starts over
			activity.onRefresh();
			// Three seconds of main-looper time let the refresh's delayed work run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			waitUntil("refreshed", new Condition() {
				public boolean holds() {
					return list.getAdapter().getCount() == 11;
				}
			});
		}
	}

	@Test
	public void aShortcutOpensItsServiceScreen() {
		LeftMainActivity activity = open();
		activity.findViewById(R.id.tv_mswz).performClick();
		// The start may come later than the click, so it is polled.
		Intent one = waitForStart(activity);
		assertEquals(MySettingActivityOne.class.getName(), one.getComponent().getClassName());
		assertEquals("LeftMainActivity_MSWZ", one.getStringExtra("i7"));
		assertEquals(1, one.getIntExtra("i1", -1));
		assertEquals("30.0", one.getStringExtra("i9"));

		activity.findViewById(R.id.tv_majh).performClick();
		Intent jhfw = waitForStart(activity);
		assertEquals(MySettingJhfwActivity.class.getName(), jhfw.getComponent().getClassName());
		assertEquals(10, ((MySetting) jhfw.getSerializableExtra("i1")).getAddNumCount());
	}

	private static Intent waitForStart(final LeftMainActivity activity) {
		// A one-element array lets the anonymous Condition hand the intent back.
		final Intent[] started = new Intent[1];
		waitUntil("screen started", new Condition() {
			public boolean holds() {
				// Each poll consumes the next started intent, so the first non-null one is kept.
				started[0] = shadowOf(activity).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	@Test
	public void backTwiceWithinThreeSecondsLeavesTheApp() {
		LeftMainActivity activity = open();
		// A nonzero unread count shows that leaving the app resets it to 0.
		GlobalApplication.unreadCount = 5;
		activity.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// The first press only shows the prompt toast.
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		// The second press's effects are checked after the main looper idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(0, GlobalApplication.unreadCount);
	}
}
