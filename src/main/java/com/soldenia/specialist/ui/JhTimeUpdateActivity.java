/*
 * Lets the specialist edit the list of appointment dates for one consultation and submit it.
 * onCreate reads the consultation id and area, then hands this activity to separate listener
 * classes for the submit button, the add button and the swipe menu of the list. The dates list is
 * shared with DateListAdapter and changed through sortDates and setDates, and submitDates wraps it
 * with the id in a Dates body under request code 1. Whatever the reply, handleResult shows a toast
 * and goes back, which in turn closes the detail screen that opened this one with code 1008.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.swipemenulistview.SwipeMenuListView;
import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.TextCallback;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.DateModel;
import com.soldenia.specialist.domain.Dates;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.ModifyTimePopupWindow;
import com.soldenia.specialist.ui.view.adapter.DateListAdapter;
import com.soldenia.specialist.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JhTimeUpdateActivity extends BaseNetWorkActivity {

	private TextView submitButton;
	private Button addButton;

	/**
	 * Null until a popup is assigned; dispatchTouchEvent checks it before use.
	 */
	ModifyTimePopupWindow popupView = null;

	private TextCallback taskListener = new JhTimeUpdateNoopCallback(this);

	SwipeMenuListView listView;
	/**
	 * The same list object is handed to the adapter in onCreate, so sortDates reorders what the
	 * list shows.
	 */
	List<DateModel> dates = new ArrayList<DateModel>();
	public DateListAdapter dateAdapter;
	int consultationId;
	String area;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_jhtime_update_new);
		initTitleBar(getString(R.string.sjxg));

		consultationId = getIntent().getExtras().getInt("i1");
		area="";
		area=getIntent().getExtras().getString("i9");
		
		
		submitButton = (Button) findViewById(R.id.bar_right_btn2);
		submitButton.setText(getResources().getString(R.string.tj));
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new JhTimeUpdateSubmitClickListener(this));
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(new JhTimeUpdatePopupClickListener(this));

		listView = (SwipeMenuListView) findViewById(R.id.hide_list);
		JhTimeUpdateMenuCreator menuCreator = new JhTimeUpdateMenuCreator(this);
		listView.setMenuCreator(menuCreator);
		// The adapter is created before it is set on the list, and the swipe listener is attached
		// in between.
		dateAdapter = new DateListAdapter(this, dates);

		listView.setOnMenuItemClickListener(new JhTimeUpdateMenuItemListener(this));

		listView.setAdapter(dateAdapter);

	}

	// Sends the edited appointment dates of the consultation to the server
	static void submitDates(JhTimeUpdateActivity activity) {
		try {
			JsonObject json = new JsonObject();
			// The body is the Gson tree of Dates built from the id and the current list, so any
			// edit made before this call is sent.
			Dates dates = new Dates(activity.consultationId, activity.dates);
			json.add("Body", new Gson().toJsonTree(dates));
			json.add("Header", MainActivity.headerJson);
			activity.startRequest(1, activity.getString(R.string.progress_loading),
					"https://api.consult.example/AppApi2/api/Consultation/ModifyFaceDiagnoseDate", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 90dp in pixels
	static int menuWidthPx(JhTimeUpdateActivity activity) {
		// At density 2.0 this gives 180 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0F, activity.getResources().getDisplayMetrics());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the popup's gesture detector first while one exists; its return
		// value is ignored, so the normal dispatch below still runs.
		if (popupView != null && popupView.getGestureDetector() != null) {
			popupView.getGestureDetector().onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public final void sortDates() {
		// Sorts in place with DateModelComparator, then notifies the adapter so the list redraws
		// in the new order.
		Collections.sort(dates, new DateModelComparator(this));
		dateAdapter.notifyDataSetChanged();
	}

	public final void setDates(List<DateModel> dates) {
		// Only swaps the field; the adapter keeps the list it got in onCreate unless it is given
		// the new one elsewhere.
		this.dates = dates;
	}
	
		@Override
		protected final void handleResult(AsyncTaskMessage msg) {
			switch (msg.requestCode) {
			case 1: {
				// Success and failure both go back after the toast, so a failed save also leaves
				// the screen.
				if (msg.what == 1) {
					ToastUtils.showToast(getResources().getString(R.string.xgcg));
					onBackPressed();

				} else {
					ToastUtils.showToast(msg.error);
					onBackPressed();
				}
				break;

			}

			}

		}

	public final ModifyTimePopupWindow getPopupView() {
		return popupView;
	}
}
