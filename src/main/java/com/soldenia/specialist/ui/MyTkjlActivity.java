/*
 * Shows the user's present-history records in a list, fetched from the GetPresentHistory endpoint
 * with only the shared MainActivity header as the body. onCreate builds the list with a header
 * view and a load-more footer, then calls loadPresentHistory. That method marks the screen as
 * loading and starts a request whose code tells handleResult whether to replace the list (1) or
 * append to it (2). The loading and allLoaded flags gate the scroll listener, so an idle scroll
 * only fires a request when none is pending and more may remain.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.MyTkjl;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.adapter.IncomeRecordAdapter;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;

public class MyTkjlActivity extends BaseNetWorkActivity {
	private LinearLayout headerView;
	RelativeLayout footerView;
	private ListView listView;
	private RelativeLayout noDataView;
	
	/**
	 * Rebuilt on every first-page answer and then handed to the adapter, so records never pile up
	 * across reloads here.
	 */
	private ArrayList<MyTkjl> items;

	/**
	 * Set to 1 in onCreate and not changed anywhere in this class, so every load takes the page-1
	 * branch of loadPresentHistory.
	 */
	int currentPage;
	boolean allLoaded = false;
	/**
	 * True from the start of a request until handleResult runs, whether the answer succeeded or
	 * failed; the scroll listener checks it so requests do not stack.
	 */
	boolean loading = false;
	private IncomeRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next,R.anim.close_main);
		setContentView(R.layout.activity_mytkjl);
		
		
		this.initTitleBar(getString(R.string.tkjl));

		currentPage = 1;
		noDataView =(RelativeLayout) findViewById(R.id.nodata);
		listView = (ListView) findViewById(R.id.hide_list);
		headerView = (LinearLayout) View.inflate(context,
				R.layout.activity_mytkjl_head, null);
		
		// Header and footer are attached before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);
		footerView = (RelativeLayout) View.inflate(context,
				R.layout.pull_down_foot, null);

		listView.addFooterView(footerView);

		adapter = new IncomeRecordAdapter(this);

		listView.setAdapter(adapter);
		// hideFooter both hides the footer and detaches it from the list.
		hideFooter();

		// Tapping the footer swaps its click-to-load prompt for the spinner and retries the load;
		// this is the way back after a failed case-2 answer switched the footer to its prompt.
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				footerView.setVisibility(View.VISIBLE);
				footerView.findViewById(R.id.loding).setVisibility(
						View.VISIBLE);
				footerView.findViewById(R.id.clicktoload).setVisibility(
						View.GONE);
				loadPresentHistory(currentPage);
			}
		});
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads only when scrolling has stopped, more records may exist and no request is
				// pending.
				if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE)
						&& allLoaded == false && loading == false) {
					loadPresentHistory(currentPage);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});
		loadPresentHistory(currentPage);

	}

	/**
	 * Builds a body holding only the Header object and starts the request. Page 1 uses code 1 with
	 * a progress message; any other page uses code 2 with none. If building the body throws, the
	 * error is printed and loading stays true.
	 */
	final void loadPresentHistory(int page) {
		loading = true;
		try {
			JsonObject jo = new JsonObject();

			jo.add("Header", MainActivity.headerJson);

			if (page == 1) {
				startRequest(1, getString(R.string.progress_loading),

						"https://api.example/AppApi2/api/Order/GetPresentHistory",
						jo.toString());
			} else {
				startRequest(2, null,

						"https://api.example/AppApi2/api/Order/GetPresentHistory",
						jo.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 显示底部加载中
	final void showLoading() {
		footerView.setVisibility(View.VISIBLE);
		footerView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		footerView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	private void hideFooter() {
		footerView.setVisibility(View.GONE);
		listView.removeFooterView(footerView);
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		// Cleared first, so a later scroll can request again whatever the outcome.
		loading = false;
		switch (msg.requestCode) {
		case 1: {
			items = new ArrayList<MyTkjl>();
			if (msg.what == 1) {
				// The request carries no page, so one answer holds every record, even none.
				allLoaded = true;
				items.addAll(JsonUtils.parseList(msg.result,
						"Items", MyTkjl.class));
				// With zero records nothing is shown from this answer, and the no-data view keeps
				// the visibility the layout gave it.
				if (items.size() > 0) {
					noDataView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adapter.setRecords(items);
					adapter.notifyDataSetChanged();
					// Any answer shorter than 99999 counts as complete. For example, 12 records
					// gives 12 < 99999, so allLoaded stays true and the footer is detached.
					if (items.size() < 99999) {
						allLoaded = true;
						hideFooter();
					}
				}
			} else {
				// A failed first page only shows the error; allLoaded is left as it was.
				ToastUtils.show( msg.error);
			}
			break;

		}
		case 2: {
			if (msg.what == 1) {
				ArrayList<MyTkjl> temp = new ArrayList<MyTkjl>();
				temp.addAll(JsonUtils.parseList(msg.result,
						"Items", MyTkjl.class));
				adapter.appendRecords(temp);
				adapter.notifyDataSetChanged();
				// Appended pages use the same cut-off: 40 records gives 40 < 99999, which closes
				// paging.
				if (temp.size() < 99999) {
					allLoaded = true;
					hideFooter();
				}
			} else {

				// On failure the footer switches from spinner to click-to-load, so the footer's
				// listener can retry.
				footerView.setVisibility(View.VISIBLE);
				footerView.findViewById(R.id.loding).setVisibility(View.GONE);
				footerView.findViewById(R.id.clicktoload).setVisibility(
						View.VISIBLE);

			}
			break;
		}

		}
	}
}
