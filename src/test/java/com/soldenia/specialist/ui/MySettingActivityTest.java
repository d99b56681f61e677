/*
 * Tests the service-fee settings. The overview screen lists each service's fee, and
 * MySettingActivityOne edits one service chosen by the i7 key, with its on/off state in i1 and its
 * current amount in i9. save() types a fee and presses the bar button, and results are read back
 * from the Settings object of the specialist on the server. The tests cover a stored change shown
 * on return, the fee limits, a zero fee that must be confirmed, a bare dot, and the back key with
 * an unsaved change.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MySettingActivityTest extends MyTabTestCase {

	private JsonObject settings() {
		// Read afresh on each call, so assertions see the server's current values.
		return specialist().getAsJsonObject("Settings");
	}

	private static MySettingActivityOne service(String key, int open, String amount) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySettingActivityOne.class);
		return start(MySettingActivityOne.class, intent.putExtra("i7", key).putExtra("i1", open).putExtra("i9", amount));
	}

	private static void save(MySettingActivityOne one, String fee) {
		((EditText) one.findViewById(R.id.tv_wzfw1)).setText(fee);
		one.findViewById(R.id.bar_right_btn2).performClick();
	}

	@Test
	public void aServicesFeeAndSwitchAreStoredAndShown() {
		MySettingActivity overview = start(MySettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySettingActivity.class));
		// 50.00 is the seeded telephone fee shown with two decimals.
		shows(overview.findViewById(R.id.tv_dhfw_money), "50.00");
		overview.findViewById(R.id.ll_my_amf_dhfw).performClick();
		MySettingActivityOne tel = next(overview, MySettingActivityOne.class);
		((CheckBox) tel.findViewById(R.id.setting_wzfw_ck)).setChecked(false);
		save(tel, "60");
		toast(tel.getString(R.string.wz_dhwz2));
		assertEquals(0, settings().get("OpenTel").getAsInt());
		// The switch is stored as 0 and the typed "60" as 60.0.
		assertEquals(60.0, settings().get("TelAmount").getAsDouble(), 0);

		shadowOf(overview).receiveResult(new Intent(overview, MySettingActivityOne.class), 0, null);
		// Once the result prompts a refresh, the overview shows a closed label in place of the fee
		// because the service is off.
		shows(overview.findViewById(R.id.tv_dhfw_money), overview.getString(R.string.wzcolse));
		overview.findViewById(R.id.ll_my_amf_dhfw).performClick();
		tel = next(overview, MySettingActivityOne.class);
		// Reopening shows the stored fee and the unchecked switch, so the edit screen is filled
		// from the saved values.
		assertEquals("60", text(tel, R.id.tv_wzfw1));
		assertFalse(((CheckBox) tel.findViewById(R.id.setting_wzfw_ck)).isChecked());
	}

	@Test
	public void aFeeOutsideTheLimitsIsRefusedAndAFreeServiceIsConfirmedFirst() {
		// sourceTag selects the ask service, whose allowed range excludes 0: the save is refused
		// and the stored AskAmount stays 30.0.
		MySettingActivityOne ask = service(MySettingActivity.sourceTag, 1, "30.0");
		save(ask, "0");
		assertEquals(ask.getString(R.string.twwzjefw), ShadowToast.getTextOfLatestToast());
		assertEquals(30.0, settings().get("AskAmount").getAsDouble(), 0);

		MySettingActivityOne tel = service("LeftMainActivity_DHWZ", 1, "50.0");
		// For the telephone service 0 is allowed but must be confirmed first; confirming stores
		// 0.0 and leaves the service switched on.
		save(tel, "0");
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(tel.getString(R.string.ts21) + tel.getString(R.string.sy_dhwz) + tel.getString(R.string.ts211), text(confirm.getWindow().getDecorView(), R.id.tv_msg));
		confirm.findViewById(R.id.btn_ok).performClick();
		toast(tel.getString(R.string.wz_dhwz1));
		assertEquals(0.0, settings().get("TelAmount").getAsDouble(), 0);
		assertEquals(1, settings().get("OpenTel").getAsInt());
	}

	static void backKey(Activity screen) {
		// Sends both the down and the up event, so a handler acting on either one is reached.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aBareDotIsNoFeeAndTheBackKeyAsksBeforeDroppingAChange() {
		MySettingActivityOne tel = service("LeftMainActivity_DHWZ", 1, "50.5");
		// A lone dot counts as no amount and gets the empty-fee toast.
		save(tel, ".");
		assertEquals(tel.getString(R.string.jebnwk), ShadowToast.getTextOfLatestToast());
		((CheckBox) tel.findViewById(R.id.setting_wzfw_ck)).setChecked(false);
		backKey(tel);
		// With the switch changed and not saved, back shows the save prompt and the screen stays
		// open.
		assertFalse(tel.isFinishing());
		assertEquals(tel.getString(R.string.tips_modify_save), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_msg));
	}
}
