/*
 * Drives the wallet screen. wallet() opens it from the account tab and waits for the balance text,
 * and other tests reuse it along with the list helpers. rows() unwraps the HeaderViewListAdapter
 * so counts and views cover only data rows and skip the header and footer. The test pages through
 * the paid orders, makes one page fail offline and retries it by scrolling, then opens the
 * withdrawal records.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soldenia.specialist.R;

import org.junit.Test;

public class MyOrderTest extends MyTabTestCase {

	static MyOrder wallet(final String balance) {
		MyAccountActivity tab = tab();
		tab.findViewById(R.id.zdjl_lay1).performClick();
		final MyOrder wallet = next(tab, MyOrder.class);
		waitUntil("the balance", new Condition() {
			public boolean holds() {
				// Each poll calls later() so the stepping can advance; without it the text could
				// stay below the balance.
				later(); // the number steps up to the balance
				return balance.equals(wallet.amountView.getText().toString());
			}
		});
		return wallet;
	}

	static ListAdapter rows(ListView list) {
		// The cast relies on the list having a header or footer, which is what makes ListView wrap
		// its adapter.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static void waitForRows(final ListView list, final int count) {
		waitUntil(count + " rows", new Condition() {
			public boolean holds() {
				return rows(list).getCount() == count;
			}
		});
	}

	static String text(ListView list, int position, int id) {
		return text(rows(list).getView(position, null, list), id);
	}

	@Test
	public void theWalletShowsTheBalancePagesThePaidOrdersAndShowsTheWithdrawals() {
		MyOrder wallet = wallet("1280.50");
		ListView orders = (ListView) wallet.findViewById(R.id.hide_list);
		waitForRows(orders, 10);
		assertEquals(wallet.getString(R.string.lx) + "图文问诊", text(orders, 0, R.id.tv_kinds));
		// Labels come from string resources joined with the row values, and the amount shows as
		// the text of a double, 30.0.
		assertEquals(wallet.getString(R.string.je) + "30.0" + wallet.getString(R.string.yuan), text(orders, 0, R.id.tv_moneys));

		// the next page fails offline; scrolling again asks for the same page
		online(false);
		final View footer = wallet.footerView;
		AbsListView.OnScrollListener scrolling = shadowOf(orders).getOnScrollListener();
		// First visible 3 plus 9 visible reaches the total of 12, which puts the last item on
		// screen; together with the idle state that asks for the next page.
		scrolling.onScroll(orders, 3, 9, 12);
		scrolling.onScrollStateChanged(orders, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil("the retry", new Condition() {
			public boolean holds() {
				return footer.findViewById(R.id.clicktoload).getVisibility() == View.VISIBLE;
			}
		});
		online(true);
		scrolling.onScroll(orders, 3, 9, 12);
		scrolling.onScrollStateChanged(orders, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The 10 rows of the first page plus the 2 of the second.
		waitForRows(orders, 12);

		wallet.findViewById(R.id.btn_tkjl).performClick();
		MyTkjlActivity records = next(wallet, MyTkjlActivity.class);
		ListView withdrawals = (ListView) records.findViewById(R.id.hide_list);
		waitForRows(withdrawals, 3);
		// Withdrawals show a leading plus sign and one decimal.
		assertEquals("+500.0", text(withdrawals, 0, R.id.tv_money));
		assertEquals(View.GONE, records.findViewById(R.id.nodata).getVisibility());
	}
}
