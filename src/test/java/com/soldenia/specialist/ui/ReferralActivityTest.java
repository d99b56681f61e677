/*
 * Drives the referral screen from an open chat and checks both the server's record and the chat's
 * own state. openReferral clicks the chat's msg_zhuanzhen_btn and builds ReferralActivity from the
 * intent the chat started for result, peeking so that intent stays queued. giveResult then takes
 * that intent off the queue and hands the referral's result code and intent back to the chat, so
 * it must run after openReferral and after the referral has set its result. Consultation 3001 is
 * at status 1 after backing out and at 2 after a submitted referral, on the server and in the chat
 * alike.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ReferralActivityTest extends ChatTestCase {

	@Test
	public void aSubmittedReferralToCustomerServiceMarksTheChatReferred() {
		MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		final ReferralActivity referral = openReferral(chat);
		referral.findViewById(R.id.img_time).performClick();
		referral.findViewById(R.id.btn_submit).performClick();
		// Waiting for the referral to finish, not just for the click, gives the submit time to
		// reach the server before the checks below.
		waitUntil("the referral", () -> referral.isFinishing());
		giveResult(chat, referral);

		assertEquals(2, server.consultationStatus(3001));
		JsonObject sent = server.table("Consultations").get(0).getAsJsonObject().getAsJsonObject("Referral");
		assertEquals(0, sent.get("AssistantId").getAsInt());
		assertEquals(referral.getString(R.string.mysj), sent.get("Subject").getAsString());
		assertEquals(2, chat.consultation.getStatus());
		assertFalse(chat.contentEdit.isEnabled());
	}

	@Test
	public void aReferralToAnAssistantNamesTheActiveAssistant() {
		MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		final ReferralActivity referral = openReferral(chat);
		((ViewPager) referral.findViewById(R.id.pager)).setCurrentItem(1);
		// Assumes the fragment manager's second fragment is the pager's page 1, the one just
		// selected.
		final FragmentZhanghao assistants = (FragmentZhanghao) referral.getSupportFragmentManager().getFragments().get(1);
		// Waits for the single assistant row, so the submit has an assistant to name; the server
		// then records its id, 1101.
		waitUntil("the assistants", () -> ((ListView) assistants.getView().findViewById(R.id.hide_list)).getCount() == 1);
		assistants.getView().findViewById(R.id.btn_submit).performClick();
		waitUntil("the referral", () -> referral.isFinishing());

		assertEquals(2, server.consultationStatus(3001));
		assertEquals(1101, server.table("Consultations").get(0).getAsJsonObject()
				.getAsJsonObject("Referral").get("AssistantId").getAsInt());
	}

	@Test
	public void backFromTheReferralLeavesTheChatOpen() {
		MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		ReferralActivity referral = openReferral(chat);
		referral.onBackPressed();
		giveResult(chat, referral);

		assertEquals(1, server.consultationStatus(3001));
		assertEquals(1, chat.consultation.getStatus());
		assertTrue(chat.contentEdit.isEnabled());
	}

	private static ReferralActivity openReferral(MessageDetailActivity2 chat) {
		chat.findViewById(R.id.msg_zhuanzhen_btn).performClick();
		ShadowActivity.IntentForResult started = shadowOf(chat).peekNextStartedActivityForResult();
		assertEquals(7, started.requestCode);
		return Robolectric.buildActivity(ReferralActivity.class, started.intent).setup().get();
	}

	private static void giveResult(MessageDetailActivity2 chat, ReferralActivity referral) {
		Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
		shadowOf(chat).receiveResult(intent, shadowOf(referral).getResultCode(), shadowOf(referral).getResultIntent());
	}
}
