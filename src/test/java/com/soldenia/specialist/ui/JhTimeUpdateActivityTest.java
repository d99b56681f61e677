/*
 * Tests editing a visit order's dates. The order detail screen starts the date editor, and dates
 * are picked in a calendar popup and sorted in the list. A swiped row is deleted, and submitting
 * stores the remaining date on the server and closes both screens. pick clicks a day cell and then
 * a slot row in the popup, and swipeLeft sends a leftward drag across a list row as raw touch
 * events.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

public class JhTimeUpdateActivityTest extends ServerTestCase {

	/** Taps the day's cell in the calendar, then the slot row. */
	private static void pick(View popup, String day, int slot) {
		JHCalendar calendar = (JHCalendar) popup.findViewById(R.id.popupwindow_calendar);
		// The code treats the calendar's second child as one row ViewGroup per week, matching the
		// 6 by 7 dates grid.
		ViewGroup weeks = (ViewGroup) calendar.getChildAt(1);
		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 7; col++) {
				// Every cell whose date string equals the day is clicked.
				if (calendar.dates[row][col].equals(day)) {
					((ViewGroup) weeks.getChildAt(row)).getChildAt(col).performClick();
				}
			}
		}
		// The slot panel must be visible after the day tap, or the slot click below would hit a
		// hidden view.
		assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_popup).getVisibility());
		popup.findViewById(slot).performClick();
	}

	private static void swipeLeft(View list, View row) {
		long now = SystemClock.uptimeMillis();
		float y = row.getTop() + row.getHeight() / 2f;
		// The drag starts 10 px inside the row's right edge; with a 480 px row it moves from 470
		// through 370 and on down to -30.
		float x = row.getWidth() - 10;
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 5; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x - step * 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x - 500, y, 0));
	}

	@Test
	public void datesAddedAndSwipedAwayAreStoredAndBothScreensClose() {
		signIn(SPECIALIST);
		MainActivity.initSession(RuntimeEnvironment.getApplication());
		Intent orderIntent = new Intent(RuntimeEnvironment.getApplication(), JHDetailNewActivity.class);
		orderIntent.putExtra("i7", "CenterActivity2");
		orderIntent.putExtra("i1", 4001);
		orderIntent.putExtra("i9", 2);
		final Activity order = Robolectric.buildActivity(JHDetailNewActivity.class, orderIntent).setup().get();
		waitUntil("the order", new Condition() {
			public boolean holds() {
				return order.findViewById(R.id.tv_xgsj).isShown();
			}
		});
		order.findViewById(R.id.tv_xgsj).performClick();
		Intent editorIntent = shadowOf(order).getNextStartedActivity();
		// The editor receives the order's id and, under i9, the order's address as a string.
		assertEquals(4001, editorIntent.getIntExtra("i1", 0));
		assertEquals("北京市朝阳区", editorIntent.getStringExtra("i9"));
		final JhTimeUpdateActivity editor = Robolectric.buildActivity(JhTimeUpdateActivity.class, editorIntent).setup().get();

		editor.findViewById(R.id.btn_add).performClick();
		View popup = editor.getPopupView().getContentView();
		assertTrue(editor.getPopupView().isShowing());
		JHCalendar calendar = (JHCalendar) popup.findViewById(R.id.popupwindow_calendar);
		// Same column, one row apart, so second falls seven days after first.
		String first = calendar.dates[2][3];
		String second = calendar.dates[3][3];
		// The later day is picked first, so that the list's sorting shows in the row order.
		pick(popup, second, R.id.llxiawu);
		pick(popup, first, R.id.llshangwu);
		((EditText) popup.findViewById(R.id.amj_didian_et)).setText("门诊楼三层");
		popup.findViewById(R.id.btn_finish).performClick();
		assertFalse(editor.getPopupView().isShowing());

		// sorted by day; the first is swiped away (the list lays out its rows first)
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, editor.listView.getAdapter().getCount());
		View row = editor.listView.getChildAt(0);
		assertEquals("1. " + first + " 上午门诊", ((TextView) row.findViewById(R.id.tv_time1)).getText().toString());
		swipeLeft(editor.listView, row);
		shadowOf(Looper.getMainLooper()).idle();
		((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0).performClick();
		assertEquals(1, editor.listView.getAdapter().getCount());

		editor.findViewById(R.id.bar_right_btn2).performClick();
		waitUntil("the submission", new Condition() {
			public boolean holds() {
				return editor.isFinishing();
			}
		});
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		JsonArray dates = null;
		for (JsonElement stored : server.table("Orders")) {
			if (stored.getAsJsonObject().get("Id").getAsInt() == 4001) {
				dates = stored.getAsJsonObject().getAsJsonArray("Dates");
			}
		}
		// Only the date that was not swiped away is left.
		assertEquals(1, dates.size());
		JsonObject date = dates.get(0).getAsJsonObject();
		// The server stores Date in seconds, so it is multiplied by 1000 before formatting.
		assertEquals(second, new SimpleDateFormat("yyyy-MM-dd").format(date.get("Date").getAsLong() * 1000));
		assertEquals(2, date.get("Time").getAsInt());

		// A cancelled result from the editor still finishes the order screen.
		shadowOf(order).receiveResult(editorIntent, Activity.RESULT_CANCELED, null);
		assertTrue(order.isFinishing());
	}
}
