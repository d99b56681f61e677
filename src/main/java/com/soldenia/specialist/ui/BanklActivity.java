/*
 * Lists banks fetched from the server in a ListView. onCreate builds the list, footer and
 * listeners, then calls loadBanks, which sends request code 1 with the shared header. handleResult
 * fills the adapter for code 1 and appends for code 2, and removes the footer once a reply holds
 * fewer than 99999 items. showLoadingFooter lets code outside the activity switch the footer to
 * its spinner state.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.Bank;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.adapter.BankAdapter;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;

/**
 * 银行列表
 */
public class BanklActivity extends BaseNetWorkActivity {

	BankAdapter adapter;
	private ArrayList<Bank> banks;

	int pageIndex;

	/**
	 * Becomes true when a reply returns fewer than 99999 items, at the same moment the footer is
	 * removed.
	 */
	boolean hasLoadedAll = false;
	boolean atListEnd = false;

	RelativeLayout footerView;
	private ListView listView;
	private RelativeLayout noDataView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_bank);
		this.initTitleBar(getString(R.string.xzyh));

		pageIndex = 1;

		noDataView = (RelativeLayout) findViewById(R.id.nodata);
		listView = (ListView) findViewById(R.id.hide_list);
		footerView = (RelativeLayout) View.inflate(context,
				R.layout.pull_down_foot, null);
		// The footer is attached before setAdapter, which older ListView versions require, and
		// hideFooter then detaches it until it is needed.
		listView.addFooterView(footerView);
		adapter = new BankAdapter(this);
		listView.setAdapter(adapter);
		hideFooter();
		footerView.setOnClickListener(new PageAdvanceClickListener(this));
		listView.setOnScrollListener(new BanklScrollListener(this));
		listView.setOnItemClickListener(new BankListItemClickListener(this));
		loadBanks();
	}

	/**
	 * loading data
	 */
	final void loadBanks() {
		try {
			JsonObject jsonObject = new JsonObject();
			jsonObject.add("Header", MainActivity.headerJson);
			// The request body is a JSON object holding only the shared header under "Header"; if
			// building or starting it throws, the exception is printed and no request is sent.
			startRequest(1, getString(R.string.progress_loading),
					"https://service.example/AppApi2/api/System/GetBanks",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides and also detaches the footer, so it neither shows nor occupies a footer row in the
	 * list.
	 */
	private void hideFooter() {
		footerView.setVisibility(View.GONE);
		listView.removeFooterView(footerView);
	}

	/**
	 * Shows the footer in its loading state.
	 */
	static void showLoadingFooter(BanklActivity activity) {
		activity.footerView.setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.clicktoload).setVisibility(
				View.GONE);
	}

	@Override
	protected final void handleResult(AsyncTaskMessage res) {
		switch (res.requestCode) {
		case 1:
			// A fresh list on every reply means a reload replaces rather than duplicates the shown
			// banks; an empty reply leaves the no-data and list visibility as they were.
			banks = new ArrayList<Bank>();
			if (res.what == 1) {
				banks.addAll(JsonUtils.parseList(res.result, "Items",
						Bank.class));
				if (banks.size() > 0) {
					noDataView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adapter.setBanks(banks);
					adapter.notifyDataSetChanged();

					// For example, a reply of 20 banks is below 99999, so paging is marked
					// finished and the footer is removed.
					if (banks.size() < 99999) {
						this.hasLoadedAll = true;
						this.hideFooter();
					}
				}

			} else {
				ToastUtils.show(res.error);
			}
			break;

		case 2:
			if (res.what == 1) {
				ArrayList<Bank> newBanks = new ArrayList<Bank>();
				newBanks.addAll(JsonUtils.parseList(res.result, "Items",
						Bank.class));
				adapter.addBanks(newBanks);
				adapter.notifyDataSetChanged();

				if (newBanks.size() < 99999) {
					this.hasLoadedAll = true;
					this.hideFooter();
				}
			} else {
				// A failed page keeps the footer visible but swaps the spinner for the
				// click-to-load prompt.
				footerView.setVisibility(View.VISIBLE);
				footerView.findViewById(R.id.loding).setVisibility(View.GONE);
				footerView.findViewById(R.id.clicktoload).setVisibility(
						View.VISIBLE);
			}
			break;
		}
	}
}
