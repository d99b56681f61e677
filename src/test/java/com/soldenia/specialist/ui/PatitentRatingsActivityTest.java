/*
 * Robolectric tests of list paging in PatitentRatingsActivity and LeftMainActivity. The first page
 * shows 11 rows, and a footer click loads the next page to reach 14. When offline, a failed page
 * shows the footer's retry view, and clicking it back online loads that same page.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PatitentRatingsActivityTest extends ServerTestCase {

	private static void waitForRows(final ListView list, final int rows) {
		waitUntil(rows + " rows", new Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() == rows;
			}
		});
	}

	@Test
	public void theRatingsScreenPagesTheList() {
		signIn(SPECIALIST);
		MainActivity.initSession(RuntimeEnvironment.getApplication());
		PatitentRatingsActivity ratings = Robolectric.buildActivity(PatitentRatingsActivity.class, new Intent()).setup().get();
		ListView list = (ListView) ratings.findViewById(R.id.hide_list);
		waitForRows(list, 11);
		// This footer click asks for page 2.
		ratings.footerView.performClick();
		// a stop near the end while that page is pending asks for no further page
		ratings.atListEnd = true;
		// An idle stop at the end while page 2 is still loading leaves page at 2 and doesn't ask
		// for page 3.
		new PatitentRatingsScrollListener(ratings).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, ratings.page);
		waitForRows(list, 14);
		// Once all 14 rows are shown, the footer is removed.
		assertEquals(0, list.getFooterViewsCount());
	}

	/** Offline, a next page fails and its footer offers a retry, which then loads that same page. */
	@Test
	public void aFailedNextPageIsRetried() {
		signIn(SPECIALIST);
		MainActivity.initSession(RuntimeEnvironment.getApplication());

		PatitentRatingsActivity ratings = Robolectric.buildActivity(PatitentRatingsActivity.class, new Intent()).setup().get();
		ListView list = (ListView) ratings.findViewById(R.id.hide_list);
		waitForRows(list, 11);
		online(false);
		ratings.footerView.performClick();
		// The failed request leaves clicktoload visible. Clicking it online loads page 2 again,
		// which brings the list to 14 rows rather than skipping a page.
		waitForRetry(ratings.footerView);
		online(true);
		ratings.footerView.performClick();
		waitForRows(list, 14);

		LeftMainActivity left = Robolectric.buildActivity(LeftMainActivity.class, new Intent()).setup().get();
		list = (ListView) left.findViewById(R.id.hide_list2);
		// Clicking ll_jhfw1 fills hide_list2, which pages through loadMoreFooter in the same way.
		left.findViewById(R.id.ll_jhfw1).performClick();
		waitForRows(list, 11);
		online(false);
		left.loadMoreFooter.performClick();
		waitForRetry(left.loadMoreFooter);
		online(true);
		left.loadMoreFooter.performClick();
		waitForRows(list, 14);
	}

	private static void waitForRetry(final View footer) {
		waitUntil("retry offered", new Condition() {
			public boolean holds() {
				return footer.findViewById(R.id.clicktoload).getVisibility() == View.VISIBLE;
			}
		});
	}
}
