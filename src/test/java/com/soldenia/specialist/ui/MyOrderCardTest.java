/*
 * Covers the withdrawal form. One test reaches it from the wallet, picks a bank from BanklActivity
 * and submits, then checks the server balance, the stored card and the refreshed wallet. The other
 * test starts the form directly with a balance extra and walks through each validation toast.
 * submit() fills the ID and amount and presses the bar button.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.soldenia.specialist.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyOrderCardTest extends MyTabTestCase {

	private static void submit(MyOrderCard card, String idNumber, String amount) {
		card.idInput.setText(idNumber);
		card.amountInput.setText(amount);
		card.findViewById(R.id.bar_right_btn2).performClick();
	}

	@Test
	public void aWithdrawalIsStoredAndTheWalletShowsTheNewBalance() {
		final MyOrder wallet = MyOrderTest.wallet("1280.50");
		wallet.findViewById(R.id.bar_right_btn2).performClick();
		// Confirming the wallet's dialog is what opens the form.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		MyOrderCard card = next(wallet, MyOrderCard.class);
		shows(card.nameInput, "王明");

		card.findViewById(R.id.ll_bank).performClick();
		BanklActivity banks = next(card, BanklActivity.class);
		ListView list = (ListView) banks.findViewById(R.id.hide_list);
		MyOrderTest.waitForRows(list, 6);
		list.performItemClick(null, 4, 4);
		// The picker's result code and intent are passed to the form by hand so it can show the
		// chosen bank.
		shadowOf(card).receiveResult(new Intent(card, BanklActivity.class), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		assertEquals("招商银行", card.bankView.getText().toString());

		submit(card, "11010119750101123x", "100.21");
		toast(card.getString(R.string.txcg));
		// 1280.50 − 100.21 = 1180.29, compared with zero tolerance; an 18-character ID ending in a
		// lowercase x was accepted.
		assertEquals(1180.29, specialist().get("Balance").getAsDouble(), 0);
		assertEquals("招商银行", specialist().getAsJsonObject("Card").get("CardBank").getAsString());
		// The seed's three withdrawals plus this one.
		assertEquals(4, server.table("Withdrawals").size());

		shadowOf(wallet).receiveResult(new Intent(wallet, MyOrderCard.class), 0, null);
		shows(wallet.amountView, "1180.29");
		// Opening the wallet again from the tab must wait for the same figure, so a fresh screen
		// also shows the new balance.
		MyOrderTest.wallet("1180.29");
	}

	@Test
	public void theChecksRefuseBadInput() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderCard.class);
		// i1 carries the available balance as text, and amounts above it are refused.
		MyOrderCard card = start(MyOrderCard.class, intent.putExtra("i7", "MyOrder").putExtra("i1", "1280.50"));
		shows(card.nameInput, "王明");
		// A 16-character ID is refused, while the 15-character one used next passes that check, so
		// each later toast comes from the amount or card checks.
		submit(card, "1101011975010112", "100");
		assertEquals(card.getString(R.string.sfzbnwk), ShadowToast.getTextOfLatestToast());
		submit(card, "110101750101123", ".");
		assertEquals(card.getString(R.string.moneyno), ShadowToast.getTextOfLatestToast());
		submit(card, "110101750101123", "0");
		assertEquals(card.getString(R.string.moneyno), ShadowToast.getTextOfLatestToast());
		// 1280.51 is one cent over the 1280.50 balance.
		submit(card, "110101750101123", "1280.51");
		assertEquals(card.getString(R.string.moneyno2), ShadowToast.getTextOfLatestToast());
		card.cardNoInput.setText("");
		submit(card, "110101750101123", "100");
		assertEquals(card.getString(R.string.khhno), ShadowToast.getTextOfLatestToast());
		// None of the refused attempts changed the balance.
		assertEquals(1280.5, specialist().get("Balance").getAsDouble(), 0);
	}
}
