/*
 * Robolectric tests of CenterActivity2 against the StubServer's data. They cover the consultation
 * list and the chat a row opens, the three order types and their detail screens, paging through
 * orders, opening an order from a notification, and leaving the app with two back presses. Every
 * test signs in as SPECIALIST first.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.domain.JiahaoFuwu;
import com.soldenia.specialist.module.GlobalApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class CenterActivity2Test extends ServerTestCase {

	/** The tab as MainActivity starts it (no extras), after the app built its request header. */
	private CenterActivity2 openTab() {
		signIn(SPECIALIST);
		MainActivity.initSession(RuntimeEnvironment.getApplication());
		return Robolectric.buildActivity(CenterActivity2.class, new Intent()).setup().get();
	}

	/** Opens the type menu of the service tab and picks the type, then waits for its list. */
	private static void pickType(final CenterActivity2 tab, int index) {
		tab.findViewById(R.id.ll_jhfw1).performClick();
		// The menu must be open and must list the names in typeNames order before an item is
		// clicked.
		assertEquals(View.VISIBLE, tab.typeMenu.getVisibility());
		assertEquals(tab.typeNames[index], ((TextView) tab.typeMenu.getChildAt(index)).getText().toString());
		// The first item before the click is kept, so the wait ends only when the adapter's first
		// item differs from it. When the list was empty, any item ends the wait.
		final Object shown = tab.serviceAdapter.getCount() > 0 ? tab.serviceAdapter.getItem(0) : null;
		tab.typeMenu.getChildAt(index).performClick();
		waitUntil("the orders", new Condition() {
			public boolean holds() {
				return tab.serviceAdapter.getCount() > 0 && tab.serviceAdapter.getItem(0) != shown;
			}
		});
	}

	private static View row(CenterActivity2 tab, int position) {
		// populateItems lays out the list, so getChildAt returns real row views.
		shadowOf(tab.listView2).populateItems();
		return tab.listView2.getChildAt(position);
	}

	@Test
	public void listShowsTheServersOpenConsultationsAndARowOpensTheChat() {
		final CenterActivity2 tab = openTab();
		waitUntil("the consultations", new Condition() {
			public boolean holds() {
				return tab.consultAdapter.getCount() > 0;
			}
		});
		// the three open ones, oldest message first; 张伟's two unread show on the badge
		assertEquals(3, tab.consultAdapter.getCount());
		// With a null convertView, getView builds row 1 directly, without depending on the list's
		// layout.
		View row = tab.consultAdapter.getView(1, null, tab.listView1);
		assertEquals("张伟", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("这是刚才量的血压计读数。", ((TextView) row.findViewById(R.id.descroption)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.tip)).getText().toString());

		// Clicking row 1 must open MessageDetailActivity2 for consultation 3001, with i7 naming
		// this tab.
		tab.listView1.performItemClick(row, 1, 1);
		Intent chat = shadowOf(tab).getNextStartedActivity();
		assertEquals(MessageDetailActivity2.class.getName(), chat.getComponent().getClassName());
		assertEquals(3001, ((ConsultationNew) chat.getSerializableExtra("i1")).getId());
		assertEquals("CenterActivity2", chat.getStringExtra("i7"));
	}

	@Test
	public void eachOrderTypeListsAndOpensItsDetail() {
		CenterActivity2 tab = openTab();
		// Index 0 opens JHDetailNewActivity, while indexes 1 and 2 both open PhoneDetailActivity.
		// The server holds 4, 3 and 2 orders of these types, and their newest ids are 4001, 4101
		// and 4201.
		Class<?>[] screens = {JHDetailNewActivity.class, PhoneDetailActivity.class, PhoneDetailActivity.class};
		int[] counts = {4, 3, 2};
		int[] newest = {4001, 4101, 4201};
		for (int type = 0; type < 3; type++) {
			pickType(tab, type);
			assertEquals(tab.typeNames[type], tab.tabPlanText.getText().toString());
			assertEquals(counts[type], tab.serviceAdapter.getCount());
			View row = row(tab, 0);
			assertEquals("订单编号：" + newest[type], ((TextView) row.findViewById(R.id.center_tv_ddbh)).getText().toString());
			assertEquals("待审核", ((TextView) row.findViewById(R.id.center_tv_zhuangtai)).getText().toString());

			row.performClick();
			Intent detail = shadowOf(tab).getNextStartedActivity();
			assertEquals(screens[type].getName(), detail.getComponent().getClassName());
			assertEquals(newest[type], detail.getIntExtra("i1", 0));
			// The detail's i9 is the menu index plus 2, so type 1 gives 3, the value the
			// notification test expects for its order.
			assertEquals(type + 2, detail.getIntExtra("i9", 0));
		}
	}

	@Test
	public void theServiceListPagesTenOrdersAtATime() {
		// Copies the fifth Orders row nine times with ids 4110 to 4118, each Date 3600 lower than
		// the one before, so type 1 grows from 3 to 12 orders.
		JsonObject order = server.table("Orders").get(4).getAsJsonObject();
		for (int i = 0; i < 9; i++) {
			order.addProperty("Id", 4110 + i);
			order.addProperty("Date", order.get("Date").getAsLong() - 3600);
			// The same object is changed on every pass, so a deep copy carries this pass's Id and
			// Date.
			server.insert("Orders", order.deepCopy());
		}
		final CenterActivity2 tab = openTab();
		pickType(tab, 1);
		// The first page holds ten of the twelve orders.
		assertEquals(10, tab.serviceAdapter.getCount());

		tab.footer2.performClick();
		waitUntil("page 2", new Condition() {
			public boolean holds() {
				return tab.serviceAdapter.getCount() > 10;
			}
		});
		assertEquals(12, tab.serviceAdapter.getCount());
		Set<Integer> ids = new HashSet<Integer>();
		for (int i = 0; i < 12; i++) {
			ids.add(((JiahaoFuwu) tab.serviceAdapter.getItem(i)).getId());
		}
		// Twelve distinct ids show that page 2 added the other two orders without repeating any
		// from page 1.
		assertEquals(12, ids.size());
		// Once every order is loaded, no footer remains on the list.
		assertEquals(0, tab.listView2.getFooterViewsCount());
	}

	@Test
	public void aNotificationOpensItsOrderOnTheServiceTab() {
		signIn(SPECIALIST);
		// the intent GlobalApplication.showNotification gives a tel order notice
		Intent notice = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		notice.setAction("j5");
		notice.putExtra("i9", true);
		notice.putExtra("i10", 3);
		notice.putExtra("i1", "4102");
		notice.putExtra("i7", "CenterActivity2");
		// MainActivity only records the request in pendingOpen; the order opens once the tab is
		// built below from MainActivity.centerIntent.
		Robolectric.buildActivity(MainActivity.class, notice).setup();
		assertTrue(GlobalApplication.pendingOpen);

		final CenterActivity2 tab = Robolectric.buildActivity(CenterActivity2.class, MainActivity.centerIntent).setup().get();
		// The tab clears pendingOpen after switching to mode 3 and starting the detail screen for
		// order 4102.
		waitUntil("the order", new Condition() {
			public boolean holds() {
				return !GlobalApplication.pendingOpen;
			}
		});
		assertEquals(3, tab.getCurrentMode());
		assertEquals("电话问诊", tab.tabPlanText.getText().toString());
		Intent detail = shadowOf(tab).getNextStartedActivity();
		assertEquals(PhoneDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(4102, detail.getIntExtra("i1", 0));
		assertEquals(3, detail.getIntExtra("i9", 0));
		assertEquals(-1, GlobalApplication.pendingOpenType);
	}

	@Test
	public void backTwiceLeavesTheApp() {
		signIn(SPECIALIST);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		CenterActivity2 tab = Robolectric.buildActivity(CenterActivity2.class, MainActivity.centerIntent).setup().get();

		// The first back press only shows the exit toast. The second, after the looper idles,
		// finishes the tab and MainActivity as well.
		tab.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(tab.isFinishing());

		tab.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tab.isFinishing());
		assertTrue(main.isFinishing());
	}
}
