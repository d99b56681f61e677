/*
 * Shows the signed-in specialist's patient ratings in a list, fetched ten per page from the rating
 * service. onCreate builds the list with a footer, gives this activity to a scroll listener and a
 * footer click listener, and asks for page 1. Those listeners come back through requestPage and
 * showFooterLoading. A page 1 reply arrives with request code 1 and replaces the adapter's list,
 * while any later page arrives with code 2 and is appended. A reply holding fewer than ten items
 * marks the list complete and takes the footer out of the list.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.Ratings2;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.adapter.RatingAdapter;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PatitentRatingsActivity extends BaseNetWorkActivity {
	/**
	 * Page number last asked for, starting at 1; a failed later page lowers it again.
	 */
	int page;
	RelativeLayout footerView;
	private RelativeLayout emptyView;
	private LinearLayout telephoneLayout;
	private RatingAdapter adapter;
	private ListView listView;
	/**
	 * Set once a reply holds fewer than ten items; the footer is removed at the same moment.
	 */
	boolean allLoaded=false;
	boolean atListEnd=false;
	// A later page is asked for and not yet answered.
	boolean pageLoading=false;
	private List<Ratings2> ratings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_patientrating);
		initTitleBar(getString(R.string.hzpj));
		telephoneLayout = (LinearLayout) findViewById(R.id.lltelephone);
		telephoneLayout.setVisibility(View.GONE);
		emptyView = (RelativeLayout) findViewById(R.id.nodata);
		listView = (ListView) findViewById(R.id.hide_list);
		footerView = (RelativeLayout) View.inflate(context, R.layout.pull_down_foot, null);
		// The footer is added before setAdapter, which older ListView versions require for footer
		// views.
		listView.addFooterView(footerView);
		
		page = 1;
		adapter = new RatingAdapter(this);
		listView.setAdapter(adapter);
		
		footerView.setOnClickListener(new PatitentRatingsLoadMoreClickListener(this));
		listView.setOnScrollListener(new PatitentRatingsScrollListener(this));
		
		loadPage(page);
	}

	/**
	 * Static bridge that lets the listener objects ask this activity for any page index.
	 */
	static void requestPage(PatitentRatingsActivity activity, int i) {
		activity.loadPage(i);
	}
	
	/**
	 * Builds a Body of Page, Size 10 and the current user's profile id, plus the shared header.
	 * Page 1 is sent as request code 1 with a progress message; any other index is sent as code 2
	 * with no progress and raises pageLoading until handleResult sees the reply.
	 */
	private void loadPage(int index){
		try {
			JsonObject json = new JsonObject();
			JsonObject obj = new JsonObject();
			obj.addProperty("Page", index);
			obj.addProperty("Size", 10);
			obj.addProperty("Id", CurrentUserCache.getCurrentUser().getProfile().getId());
			json.add("Body", obj);
			json.add("Header", MainActivity.headerJson);
			if(index == 1){
				startRequest(1, getString(R.string.progress_loading),
						"https://api.example/AppApi2/api/Rating/GetSpecialistRatings", json.toString());
			}else{
				pageLoading = true;
				startRequest(2, null, "https://api.example/AppApi2/api/Rating/GetSpecialistRatings", json.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Hides the footer and also detaches it, so the list no longer shows a loading row after its
	 * last item.
	 */
	private void hideFooter() {
		footerView.setVisibility(View.GONE);
		listView.removeFooterView(footerView);
	}

	// Shows the footer in its "loading" state.
	static void showFooterLoading(PatitentRatingsActivity activity) {
		activity.footerView.setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}
	
	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
		{
			// The field is replaced on each first-page reply, so it only ever holds page 1; later
			// pages go to the adapter alone.
			ratings = new ArrayList<Ratings2>();
			if (msg.what == 1) {
				ratings.addAll(JsonUtils.parseList(msg.result, "Items", Ratings2.class));
				// An empty first page leaves the empty view, the list and the footer as they were.
				if (ratings.size() > 0) {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adapter.setRatings(ratings);
					adapter.notifyDataSetChanged();
					// Example: 10 items keeps the footer so page 2 can be asked for; 7 items means
					// there is no page 2.
					if (ratings.size() < 10) {
						allLoaded = true;
						hideFooter();
					}

				} 

			} else{
				ToastUtils.show(getResources().getString(R.string.zwsj));
			}	
		}
		break;
		case 2:
		//	返回2的数据
	
		{
			// Cleared before the success check, so a failed page does not leave the flag raised.
			pageLoading = false;
			if (msg.what == 1) {
				// This local list shadows the field and only carries the new page into
				// appendRatings.
				List<Ratings2> ratings = new ArrayList<Ratings2>();
				ratings.addAll(JsonUtils.parseList(msg.result, "Items", Ratings2.class));
				adapter.appendRatings(ratings);
				adapter.notifyDataSetChanged();
				if (ratings.size() < 10) {
					allLoaded = true;
					hideFooter();
				}
				
			} else{
				// A failed later page switches the footer to its tap-to-load state so the user can
				// retry the same page.
				page--;
				footerView.setVisibility(View.VISIBLE);
				footerView.findViewById(R.id.loding).setVisibility(View.GONE);
				footerView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
			}	
		}
		break;
		default:
			break;
		}
	}

}
