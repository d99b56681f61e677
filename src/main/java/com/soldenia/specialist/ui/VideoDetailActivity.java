/*
 * Video consultation detail screen: loads one order by its "i1" id, fills labelled text views from
 * the parsed JhDetail and offers agree, refuse, start video, close order and medical-record
 * actions. Every server call goes through startOrderRequest, which posts the same Id body to a
 * Consultation path, and the request code (1 agree, 2 refuse, 5 detail, 6 close) is how
 * handleResult tells the replies apart. A failed reply of any code only toasts msg.error. The
 * record button reuses the parsed detail, so it does nothing until code 5 has succeeded.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.JhDetail;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.utils.DateFormatUtils;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * 视频会诊 详情. "i1" is the order id; the list and the notices pass "i9" = 6.
 */
public class VideoDetailActivity extends BaseNetWorkActivity implements
		View.OnClickListener {
	private ScrollView middleScroll;
	private TextView patientNameView, orderNoView, specialistView,
			departmentView, hospitalView, appointTimeView, descView,
			amountView, statusView;
	private int consultationId;
	/**
	 * 视频会诊详情
	 */
	private JhDetail detail;
	/**
	 * footLayout holds all actions, doctorUpdateLayout agree and refuse, llTelephone3 the video
	 * controls shown once the order is agreed.
	 */
	LinearLayout footLayout, doctorUpdateLayout, llTelephone3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_phonexq);
		// getExtras() must be non-null; a missing "i1" key reads as 0.
		consultationId = getIntent().getExtras().getInt("i1");
		initTitleBar(getString(R.string.spxq));

		Button recordButton = (Button) findViewById(R.id.bar_right_btn2);
		recordButton.setText(getResources().getString(R.string.bl));
		recordButton.setVisibility(View.VISIBLE);
		recordButton.setOnClickListener(this);
		// aj_lltelephone1 is never shown here; the other two start hidden until the detail reply
		// decides.
		findViewById(R.id.aj_lltelephone1).setVisibility(View.GONE);
		doctorUpdateLayout = (LinearLayout) findViewById(R.id.aj_lltelephone2);
		llTelephone3 = (LinearLayout) findViewById(R.id.aj_lltelephone3);
		doctorUpdateLayout.setVisibility(View.GONE);
		llTelephone3.setVisibility(View.GONE);
		footLayout = (LinearLayout) findViewById(R.id.ll_foot);
		middleScroll = (ScrollView) findViewById(R.id.sv_middle);

		patientNameView = (TextView) findViewById(R.id.tv_hzxm);
		orderNoView = (TextView) findViewById(R.id.tv_ddh);
		appointTimeView = (TextView) findViewById(R.id.tv_yysj);
		descView = (TextView) findViewById(R.id.tv_bqmss);
		amountView = (TextView) findViewById(R.id.tv_ddje);
		statusView = (TextView) findViewById(R.id.tv_ddzt);
		specialistView = (TextView) findViewById(R.id.tv_wzys);
		departmentView = (TextView) findViewById(R.id.tv_szks);
		hospitalView = (TextView) findViewById(R.id.tv_rzyy);

		findViewById(R.id.btn_ty).setOnClickListener(this);
		findViewById(R.id.btn_jj).setOnClickListener(this);
		findViewById(R.id.btn_kqsp).setOnClickListener(this);
		findViewById(R.id.btn_gbdd).setOnClickListener(this);
		// 页面滚动到最顶上
		middleScroll.smoothScrollTo(0, 20);

		// Code 5 routes the reply to the detail branch of handleResult.
		startOrderRequest(5, "GetVideoDetail");
	}

	/**
	 * Posts {"Id": order id} to the given Consultation path under the given request code.
	 */
	private void startOrderRequest(int requestCode, String path) {
		try {
			JsonObject rootObj = new JsonObject();
			JsonObject bodyObj = new JsonObject();
			// Every request carries the same order id; the path alone picks the action, e.g.
			// "AgreeVideo" with code 1.
			bodyObj.addProperty("Id", consultationId);
			rootObj.add("Body", bodyObj);
			rootObj.add("Header", MainActivity.headerJson);
			// All actions show the progress_loading text, including agree and close.
			startRequest(requestCode, getString(R.string.progress_loading),
					"https://api.consult.example/AppApi2/api/Consultation/" + path, rootObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		if (msg.what != 1) {
			ToastUtils.show(msg.error);
			return;
		}
		switch (msg.requestCode) {
		case 1:
			ToastUtils.show(getResources().getString(R.string.jhxq_yjh6));
			// runOnUiThread runs the view change at once when already on the main thread and posts
			// it otherwise.
			runOnUiThread(new VideoDetailShowTelephoneRunnable(this));
			break;
		case 2:
			ToastUtils.show(getResources().getString(R.string.jhxq_jjjh6));
			// Refusal only toasts here; its layout change already ran in onClick before the reply.
			break;
		case 5:
			detail = JsonUtils.parseObject(msg.result, null, JhDetail.class);
			// A null parse leaves every view unchanged.
			if (detail != null) {
				String amountStr = "", statusStr = "";
				// Statuses 0 to 3 map to fixed strings; any other value leaves statusStr empty, so
				// only the label shows.
				if (detail.getStatus() == 0) {
					statusStr = getResources().getString(R.string.jhddsh);
				} else if (detail.getStatus() == 1) {
					statusStr = getResources().getString(R.string.jhqr);
				} else if (detail.getStatus() == 2) {
					statusStr = getResources().getString(R.string.wjs);
				} else if (detail.getStatus() == 3) {
					statusStr = getResources().getString(R.string.ysygb);
				}
				double amount = detail.getAmount();
				// Zero and negative amounts print as "0"; others get two decimals, e.g. 12.5 shows
				// 12.50 and 3 shows 3.00.
				if (amount <= 0) {
					amountStr = "0";
				} else {
					amountStr = new DecimalFormat("0.00").format(amount);
				}
				amountView.setText(getResources().getString(R.string.ddje) + amountStr);
				statusView.setText(getResources().getString(R.string.ddzt) + statusStr);
				// The order number shown is the id from the intent, not a parsed field.
				orderNoView.setText(getResources().getString(R.string.ddbh) + consultationId);
				// getDate is taken as seconds; the 1000L factor keeps the product in long
				// arithmetic, e.g. 1700000000 becomes 1700000000000 milliseconds.
				appointTimeView.setText(getResources().getString(R.string.ddtjsj)
						+ DateFormatUtils.formatDate(new Date(detail.getDate() * 1000L), "yyyy-MM-dd HH:mm"));
				patientNameView.setText(getResources().getString(R.string.jh_hzxm)
						+ detail.getPatientName());
				specialistView.setText(getResources().getString(R.string.wzys)
						+ detail.getSpeclialistName());
				departmentView.setText(getResources().getString(R.string.szks)
						+ detail.getDepartment());
				hospitalView.setText(getResources().getString(R.string.rzyy)
						+ detail.getSpecialistHospital());
				descView.setText(detail.getDesc());
				// A value of 1 hands the change to VideoDetailHideUpdateLayoutRunnable; any other
				// value makes doctorUpdateLayout visible directly.
				if (detail.getIsDoctorUpdated() == 1) {
					runOnUiThread(new VideoDetailHideUpdateLayoutRunnable(this));
				} else {
					doctorUpdateLayout.setVisibility(View.VISIBLE);
				}
				// This scroll runs after the texts have changed the content height.
				middleScroll.smoothScrollTo(0, 1);
			}
			break;
		case 6:// 关闭订单
			ToastUtils.show(getResources().getString(R.string.jhxq_jjjh61));
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ty:// 同意视频会诊
			startOrderRequest(1, "AgreeVideo");
			break;
		case R.id.btn_jj:// 拒绝视频会诊
			startOrderRequest(2, "SpecialistRefuseVideo");
			// The layout change runs right after the request starts, without waiting for the
			// reply, so it stays even if the refusal fails.
			runOnUiThread(new VideoDetailHideUpdateLayoutAltRunnable(this));
			break;
		case R.id.btn_kqsp:// 开启视频
			// Starting the video only shows a toast; no request is made.
			ToastUtils.show(getResources().getString(R.string.jhxq_jjjh62));
			break;
		case R.id.btn_gbdd:// 关闭订单
			startOrderRequest(6, "CloseVideo");
			// As with refuse, the views change before the server replies.
			runOnUiThread(new VideoDetailHideLayoutsRunnable(this));
			break;
		case R.id.bar_right_btn2:// 查看病历
			// Before the detail loads this button does nothing; afterwards the whole JhDetail goes
			// as "i1", which putExtra accepts only as Serializable or Parcelable.
			if (detail != null) {
				Intent intent = new Intent(context, BldetailGeneralActivity.class);
				intent.putExtra("i1", detail);
				startActivityForResult(intent, 102);
			}
			break;
		}
	}
}
