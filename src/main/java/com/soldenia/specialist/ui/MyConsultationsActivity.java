/*
 * Shows the user's consultations in a sticky-header list, loaded ten at a time from the server.
 * Page 1 goes out under request code 1 with a loading message and replaces the adapter's content;
 * later pages go out under code 2 with no message and are appended. A footer row acts as the
 * load-more control, switching between a spinner and a click-to-load prompt, and it is removed
 * once a page returns fewer than ten items. The footer, scroll and item listeners are separate
 * classes given this activity, and they reach loadPage, showFooterLoading and the paging fields
 * through package access.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.Consultation2;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.adapter.ConsultationAdapter;
import com.soldenia.specialist.ui.view.stickylistheaders.ExpandableStickyListHeadersListView;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyConsultationsActivity extends BaseNetWorkActivity {

	ConsultationAdapter adapter;
	RelativeLayout footerView;
	private ArrayList<Consultation2> consultations;
	private ExpandableStickyListHeadersListView listView;
	private RelativeLayout emptyView;
	/**
	 * Current page number, starting at 1; lowered by one when an appended page fails, so the next
	 * request asks for the same page again.
	 */
	int pageIndex;
	boolean reachedEnd = false;
	boolean atListEnd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_myconsultations);
		initTitleBar(getString(R.string.zdjl));
		pageIndex = 1;
		emptyView = (RelativeLayout) findViewById(R.id.nodata);
		listView = (ExpandableStickyListHeadersListView) findViewById(R.id.hide_list);
		footerView = (RelativeLayout) View.inflate(context,
				R.layout.pull_down_foot, null);
		listView.addFooterView(footerView);
		adapter = new ConsultationAdapter(this);
		listView.setAdapter(adapter);
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		listView.setOnScrollListener(new ConsultationScrollListener(this));
		listView.setOnItemClickListener(new ConsultationItemClickListener(this));
		loadPage(1);
	}

	/**
	 * Example: page 3 sends Page 3 and Size 10; page 1 uses code 1 with a loading message, and any
	 * other page uses code 2 with none.
	 */
	void loadPage(int page) {
		try {

			JsonObject body = new JsonObject();
			body.addProperty("Page", page);
			body.addProperty("Size", 10);
			// Despite its name this holds the whole request, with Body and Header, not just a
			// header.
			JsonObject headerJson = new JsonObject();
			headerJson.add("Body", body);
			headerJson.add("Header", MainActivity.headerJson);
			if (page == 1) {
				startRequest(1,
						getString(R.string.progress_loading),
						"https://app.example/AppApi2/api/User/GetMyConsultations",
						headerJson.toString());
			} else {
				startRequest(2, null,
						"https://app.example/AppApi2/api/User/GetMyConsultations",
						headerJson.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The footer is both hidden and removed from the list, so no further load-more taps or footer
	 * loads are possible afterwards.
	 */
	private void hideFooter() {
		footerView.setVisibility(View.GONE);
		listView.removeFooterView(footerView);
	}

	// 底部显示加载中状态
	static void showFooterLoading(MyConsultationsActivity activity) {
		activity.footerView.setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.clicktoload).setVisibility(
				View.GONE);
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			consultations = new ArrayList<>();
			if (msg.what == 1) {
				consultations.addAll(JsonUtils.parseList(msg.result, "Items",
						Consultation2.class));
				// Only a non-empty first page hides the empty view and shows the list.
				if (consultations.size() > 0) {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);

					adapter.setConsultations(consultations);
					adapter.notifyDataSetChanged();
					// Example: seven items on the first page means there is no page 2, so paging
					// ends at once.
					if (consultations.size() < 10) {
						reachedEnd = true;
						hideFooter();
					}
				}
			} else {
				ToastUtils.show(msg.error);
			}
			break;
		case 2:
			if (msg.what == 1) {
				List<Consultation2> appendConsultations = new ArrayList<>();
				appendConsultations.addAll(JsonUtils.parseList(msg.result,
						"Items", Consultation2.class));
				adapter.appendConsultations(appendConsultations);
				adapter.notifyDataSetChanged();
				// Exactly ten items keeps the footer, so a list that ends on a full page needs one
				// more request, which returns short or empty, before paging stops.
				if (appendConsultations.size() < 10) {
					reachedEnd = true;
					hideFooter();
				}
			} else {
				// A failed page is asked for again by the retry.
				pageIndex--;
				// The footer swaps its spinner for the click-to-load prompt, letting the user
				// retry the same page.
				footerView.setVisibility(View.VISIBLE);
				footerView.findViewById(R.id.loding).setVisibility(View.GONE);
				footerView.findViewById(R.id.clicktoload).setVisibility(
						View.VISIBLE);
			}
			break;
		}
	}
}
