/*
 * Robolectric tests that drive MySettingJhfwActivity against the stub server. Each test opens the
 * screen the way MySettingActivity does and acts on its calendar, its slot row, its checkbox or
 * its amount field. It then presses save and checks both the toast and what the first Users row
 * holds. The seed data is expected to hold three appointments, a fee of 20.00 and a count of 10.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.specialist.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MySettingJhfwActivityTest extends MyTabTestCase {

	/** The add-number screen as the service overview opens it, with what the server now holds. */
	private static MySettingJhfwActivity addNumber() {
		// The wait for tv_jhfw_money to show 20.00 makes sure the overview's data has arrived
		// before the row is clicked. next then builds the screen from the intent the overview
		// actually started.
		MySettingActivity overview = start(MySettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySettingActivity.class));
		shows(overview.findViewById(R.id.tv_jhfw_money), "20.00");
		overview.findViewById(R.id.ll_my_amf_jhfw).performClick();
		return next(overview, MySettingJhfwActivity.class);
	}

	/**
	 * Looks up a date's TextView by its row and column in calendarView.dates, a 6 by 7 grid. It
	 * takes the row views from the group at child 1 of calendarView, so dates and views must share
	 * one layout.
	 */
	private static TextView cell(MySettingJhfwActivity jh, String day) {
		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 7; col++) {
				if (day.equals(jh.calendarView.dates[row][col])) {
					return (TextView) ((ViewGroup) ((ViewGroup) jh.calendarView.getChildAt(1)).getChildAt(row)).getChildAt(col);
				}
			}
		}
		// A date the grid doesn't show fails here at once, rather than giving a null cell to
		// click.
		throw new AssertionError(day + " not shown");
	}

	private static TextView monthLink(MySettingJhfwActivity jh) {
		// Only one month link is visible at a time. When the next-month link is hidden, the
		// previous-month link is the one shown.
		return jh.nextMonthText.getVisibility() == View.VISIBLE ? jh.nextMonthText : jh.prevMonthText;
	}

	private static String day(JsonElement appointment) {
		// AppointDate is in seconds, so it is multiplied by 1000 for Date. The default time zone
		// picks the day: for example, 86400 gives 1970-01-02 in UTC.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(appointment.getAsJsonObject().get("AppointDate").getAsLong() * 1000));
	}

	private JsonArray appointments() {
		return specialist().getAsJsonArray("Appointments");
	}

	/**
	 * Waiting for the toast to equal the given string is how each test knows the save has
	 * finished.
	 */
	private static void save(MySettingJhfwActivity jh, int toast) {
		jh.findViewById(R.id.bar_right_btn2).performClick();
		toast(jh.getString(toast));
	}

	@Test
	public void theCalendarsAppointmentsAreStoredAndComeBack() {
		MySettingJhfwActivity jh = addNumber();
		String day = null;
		for (String[] week : jh.calendarView.dates) {
			for (String d : week) {
				// Picks the first date of the shown month that has no mark yet, so the tap adds a
				// day. A date belongs to the month when it holds -MM- of getMonth, for example
				// -05- for month 5.
				if (day == null && d.contains(String.format("-%02d-", jh.calendarView.getMonth())) && !jh.calendarView.getMarkedDays().containsKey(d)) {
					day = d;
				}
			}
		}
		cell(jh, day).performClick();
		jh.findViewById(R.id.amj_llxiawu).performClick();
		save(jh, R.string.jh_szcg1);

		// The three seeded appointments plus the new one make four, and the new one is appended at
		// index 3.
		assertEquals(4, appointments().size());
		JsonObject stored = appointments().get(3).getAsJsonObject();
		assertEquals(day, day(stored));
		assertEquals(1, stored.get("CanAfternoon").getAsInt());
		assertEquals("门诊楼三层305诊室", stored.get("WorkLocation").getAsString());

		// A fresh screen must read the stored day back from the server as an afternoon slot.
		jh = addNumber();
		assertEquals("下午", jh.slotByDate.get(day));
		assertTrue(cell(jh, day).getText().toString().endsWith("下午"));
	}

	@Test
	public void aMarkedDayTappedIsTakenOut() {
		MySettingJhfwActivity jh = addNumber();
		String day = day(appointments().get(0));
		// The first stored appointment may fall in the other month. In that case the visible link
		// turns to that month before the cell is looked up.
		if (!day.contains(String.format("-%02d-", jh.calendarView.getMonth()))) {
			monthLink(jh).performClick();
		}
		cell(jh, day).performClick();
		save(jh, R.string.jh_szcg1);
		// Tapping a marked day removes it, so two of the three appointments remain.
		assertEquals(2, appointments().size());
		assertFalse(day.equals(day(appointments().get(0))));
	}

	@Test
	public void theMonthLinksTurnToTheMonthTheyName() {
		MySettingJhfwActivity jh = addNumber();
		for (int i = 0; i < 2; i++) {
			String named = monthLink(jh).getText().toString();
			monthLink(jh).performClick();
			assertEquals(named, String.format("%02d月", jh.calendarView.getMonth()));
			assertTrue(jh.monthTitleText.getText().toString().endsWith(named));
		}
	}

	@Test
	public void switchingTheServiceOffKeepsItsFeeCountAndDays() {
		MySettingJhfwActivity jh = addNumber();
		((CheckBox) jh.findViewById(R.id.setting_jhfw_ck)).setChecked(false);
		// With the checkbox cleared, the save shows jh_szcg2 and only OpenAddNum drops to 0.
		save(jh, R.string.jh_szcg2);
		JsonObject settings = specialist().getAsJsonObject("Settings");
		assertEquals(0, settings.get("OpenAddNum").getAsInt());
		assertEquals(20.0, settings.get("AddNumAmount").getAsDouble(), 0);
		assertEquals(10, settings.get("AddNumCount").getAsInt());
		assertEquals(3, appointments().size());
	}

	@Test
	public void theBackKeyAsksBeforeDroppingAChangeAndABareDotIsNoFee() {
		MySettingJhfwActivity jh = addNumber();
		((CheckBox) jh.findViewById(R.id.setting_jhfw_ck)).setChecked(false);
		// Once something has changed, the back key must not close the screen at once.
		MySettingActivityTest.backKey(jh);
		assertFalse(jh.isFinishing());
		// A lone dot is refused as an amount, with the jebnwk toast.
		jh.amountEdit.setText(".");
		save(jh, R.string.jebnwk);
	}
}
