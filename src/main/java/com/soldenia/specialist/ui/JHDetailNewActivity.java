/*
 * Shows one consultation's details and lets the specialist agree, refuse, reschedule, view the
 * record or close a video call. onCreate wires the views from the layout and sends the detail
 * request, and each click in onClick either sends its own request or opens another screen. Every
 * request goes through startRequest with a numeric code (5 load, 1 agree, 2 refuse, 6 close
 * video), and handleResult dispatches each reply by that code. menuDetail, set once in onCreate,
 * is the shared state that selects titles, endpoints, toasts and the telephone layout, while
 * detail holds the last parsed reply for later clicks.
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
import com.soldenia.specialist.database.JhTimeDao;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.CaseImageModel;
import com.soldenia.specialist.domain.JhDetail;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.utils.DateFormatUtils;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Detail screen for one consultation. menuDetail, read from extra "i9", picks the title, the
 * detail endpoint and the agree and refuse endpoints. Loading, agree and refuse cover 2, 3, 4 and
 * 6. Any other value sends no request.
 */
public class JHDetailNewActivity extends BaseNetWorkActivity implements View.OnClickListener {

	private LinearLayout telephoneLayout1, telephoneLayout2;

	/**
	 * Points at telephoneLayout1 in mode 2 and at telephoneLayout2 in every other mode; the detail
	 * reply shows or hides only this alias.
	 */
	LinearLayout telephoneLayout3, telephoneLayout;
	LinearLayout llFoot;

	private ScrollView sv_middle;

	private String caseNo;
	private int consultationId;
	private int menuDetail;
	private Button btn_ty, btn_jj;
	private Button btn_kqsp, btn_gbdd;
	private Button bar_right_btn2;
	private String sex;
	private String firstVisit;
	private TextView tv_ddh, tv_yysj, tv_bh, tv_ddje, tv_ddzt, tv_sfzh, tv_yydz,
			tv_rzyy, tv_wzys, tv_szks, tv_hzxm, tv_bqmss, tv_tyjh, tv_jjjh,
			tv_xgsj, tv_ddyysj;

	/**
	 * Stays null until a code 5 reply parses; the record button checks it before opening anything.
	 */
	private JhDetail detail;
	private List<CaseImageModel> caseimages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_jhxqnew);

		// The extras are read with getExtras() directly, so the caller must supply a bundle: "i1"
		// is the consultation id and "i9" the int mode.
		caseNo = getIntent().getExtras().getString("i7");
		consultationId = getIntent().getExtras().getInt("i1");
		menuDetail = getIntent().getExtras().getInt("i9");

		if (menuDetail == 2) {
			initTitleBar(getString(R.string.jhxq));
		} else if (menuDetail == 3) {
			initTitleBar(getString(R.string.dhxq));
		} else if (menuDetail == 4) {
			initTitleBar(getString(R.string.jzxq));
		} else if (menuDetail == 6) {
			initTitleBar(getString(R.string.spxq));
		}
		bar_right_btn2 = (Button) findViewById(R.id.bar_right_btn2);
		bar_right_btn2.setText(getResources().getString(R.string.bl));
		bar_right_btn2.setVisibility(View.VISIBLE);
		bar_right_btn2.setOnClickListener(this);
		telephoneLayout1 = (LinearLayout) findViewById(R.id.aj_lltelephone1);
		telephoneLayout2 = (LinearLayout) findViewById(R.id.aj_lltelephone2);
		telephoneLayout3 = (LinearLayout) findViewById(R.id.aj_lltelephone3);

		// All three telephone layouts start hidden; telephoneLayout3 is never picked as the alias
		// below, so nothing in this screen shows it again.
		telephoneLayout1.setVisibility(View.GONE);
		telephoneLayout2.setVisibility(View.GONE);
		telephoneLayout3.setVisibility(View.GONE);
		if (menuDetail == 2) {
			telephoneLayout = telephoneLayout1;
		} else {
			telephoneLayout = telephoneLayout2;
		}
		telephoneLayout.setVisibility(View.GONE);

		llFoot = (LinearLayout) findViewById(R.id.ll_foot);
		sv_middle = (ScrollView) findViewById(R.id.sv_middle);

		tv_hzxm = (TextView) findViewById(R.id.tv_hzxm);

		tv_ddh = (TextView) findViewById(R.id.tv_ddh);
		tv_yysj = (TextView) findViewById(R.id.tv_yysj);
		tv_bh = (TextView) findViewById(R.id.tv_detail);
		tv_bqmss = (TextView) findViewById(R.id.tv_bqmss);
		tv_ddje = (TextView) findViewById(R.id.tv_ddje);
		tv_ddzt = (TextView) findViewById(R.id.tv_ddzt);
		tv_wzys = (TextView) findViewById(R.id.tv_wzys);
		tv_szks = (TextView) findViewById(R.id.tv_szks);
		tv_rzyy = (TextView) findViewById(R.id.tv_rzyy);
		tv_ddyysj = (TextView) findViewById(R.id.tv_ddyysj);
		tv_sfzh = (TextView) findViewById(R.id.tv_sfzh);
		tv_yydz = (TextView) findViewById(R.id.tv_yydz);
		tv_tyjh = (TextView) findViewById(R.id.tv_tyjh);
		tv_jjjh = (TextView) findViewById(R.id.tv_jjjh);
		tv_xgsj = (TextView) findViewById(R.id.tv_xgsj);
		tv_tyjh.setOnClickListener(this);
		tv_jjjh.setOnClickListener(this);
		tv_xgsj.setOnClickListener(this);

		btn_ty = (Button) findViewById(R.id.btn_ty);
		btn_jj = (Button) findViewById(R.id.btn_jj);
		btn_kqsp = (Button) findViewById(R.id.btn_kqsp);
		btn_gbdd = (Button) findViewById(R.id.btn_gbdd);
		btn_ty.setOnClickListener(this);
		btn_jj.setOnClickListener(this);
		btn_kqsp.setOnClickListener(this);
		btn_gbdd.setOnClickListener(this);

		sv_middle.smoothScrollTo(0, 1);

		// Every request here sends the same body shape, e.g. id 42 gives
		// {"Body":{"Id":42},"Header":...} with the shared header object from MainActivity.
		int id = menuDetail;
		try {
			JsonObject json = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("Id", consultationId);
			json.add("Body", bodyJson);
			json.add("Header", MainActivity.headerJson);

			// All four modes use request code 5, so handleResult parses each detail reply with one
			// case whatever the endpoint.
			if (id == 2) {
				startRequest(
						5,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/GetCase",
						json.toString());
			} else if (id == 3) {
				startRequest(
						5,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/GetTelDetail",
						json.toString()
						);
			} else if (id == 4) {
				startRequest(
						5,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/GetEmergencyDetail",
						json.toString()
						);
			} else if (id == 6) {
				startRequest(
						5,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/GetVideoDetail",
						json.toString()
						);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		// Request codes map to actions: 5 detail load, 1 agree, 2 refuse, 6 close video; replies
		// with other codes are ignored.
		switch (msg.requestCode) {

		case 1: {
			if (msg.what == 1) {
				// Success toasts exist for modes 2, 3, 4 and 6 only. In mode 6 the video controls
				// take the place of agree and refuse.
				if (menuDetail == 2) {
					ToastUtils.showToast(getResources().getString(R.string.jhxq_yjh));
				} else if (menuDetail == 3) {
					ToastUtils.showToast(getResources().getString(R.string.jhxq_yjh3));
				} else if (menuDetail == 4) {
					ToastUtils.showToast(getResources().getString(R.string.jhxq_yjh4));
				} else if (menuDetail == 6) {
					ToastUtils.showToast(getResources().getString(R.string.jhxq_yjh6));
					runOnUiThread(new JhdetailNewShowContentRunnable(this));

				}

			} else {
				ToastUtils.showToast(msg.error);
			}
			break;
		}

		// Refuse result; mode picks the toast text, and a failure shows the server error instead.
		case 2: {
			if (msg.what == 1) {
				if (menuDetail == 2) {
					ToastUtils.showToast(getResources().getString(R.string.jhxq_jjjh));
				} else if (menuDetail == 3) {
					ToastUtils.showToast(getResources().getString(R.string.jhxq_jjjh3));
				} else if (menuDetail == 4) {
					ToastUtils.showToast(getResources().getString(R.string.jhxq_jjjh4));
				} else if (menuDetail == 6) {
					ToastUtils.showToast(getResources().getString(R.string.jhxq_jjjh6));
				}
			} else {
				ToastUtils.showToast(msg.error);
			}
			break;
		}

		// Close-video result; one toast text serves every mode since only the video control sends
		// code 6.
		case 6: {
			if (msg.what == 1) {
				ToastUtils.showToast(getResources().getString(R.string.jhxq_jjjh61));
			} else {
				ToastUtils.showToast(msg.error);
			}
			break;
		}

		case 5: {

			if (msg.what == 1) {
				// If parsing gives null, no view changes and no toast is shown, but detail is
				// overwritten with null so the record button stops working.
				detail = JsonUtils.parseObject(msg.result, null,
						JhDetail.class);
				if (detail != null) {
					String orderstate = "";
					// Status 0 to 5 maps to a label; any other value leaves the status line with
					// just its prefix.
					if (detail.getStatus() == 0) {
						orderstate = getResources().getString(R.string.jhddsh);
					} else if (detail.getStatus() == 1) {
						orderstate = getResources().getString(R.string.jhqr);
					} else if (detail.getStatus() == 2) {
						orderstate = getResources().getString(R.string.jhwc);
					} else if (detail.getStatus() == 3) {
						orderstate = getResources().getString(R.string.jhqx1);
					} else if (detail.getStatus() == 4) {
						orderstate = getResources().getString(R.string.jhqx2);
					} else if (detail.getStatus() == 5) {
						orderstate = getResources().getString(R.string.jhywc);
					}
					double amount = detail.getAmount();
					String str_p = null;
					// Zero or negative amounts print as "0"; positive ones always keep two
					// decimals, e.g. 12.5 becomes "12.50".
					if (amount <= 0) {
						str_p = "0";
					} else {
						DecimalFormat formart = new DecimalFormat("0.00");
						str_p = formart.format(amount).toString();
					}

					tv_ddje.setText(getResources().getString(R.string.ddje)
							+ str_p);
					tv_ddzt.setText(getResources().getString(R.string.ddzt)
							+ orderstate);
					tv_sfzh.setText(getResources().getString(
							R.string.jh_IdNum)
							+ detail.getIDNumber());
					tv_yydz.setText(getResources().getString(R.string.yydz)
							+ detail.getArea());
					// The order number shown is the consultation id from the intent, not a field
					// of the reply.
					tv_ddh.setText(getResources().getString(R.string.ddbh)
							+ consultationId);

					// Date takes milliseconds since the epoch, so the reply's value is scaled by
					// 1000, treating it as seconds.
					java.util.Date datetime = new java.util.Date(
							detail.getDate() * 1000);
					String datetimestring = DateFormatUtils.formatDate(datetime,
							"yyyy-MM-dd HH:mm");
					tv_yysj.setText(getResources().getString(R.string.ddtjsj)
							+ datetimestring);
					tv_ddyysj.setText(getResources().getString(R.string.yysj)
							+ detail.getAppointDate());

					// 1 and 2 pick the two string resources as named; any other code gives an
					// empty string.
					if (detail.getSex() == 1) {
						sex = getResources().getString(R.string.femal);
					} else if (detail.getSex() == 2) {
						sex = getResources().getString(R.string.meal);
					} else {
						sex = "";
					}
					// Unlike sex, codes other than 1 and 2 leave firstVisit unchanged, which is
					// null on the first load.
					if (detail.getFirstVisit() == 1) {
						firstVisit = getResources().getString(R.string.jh_cz);
					} else if (detail.getFirstVisit() == 2) {
						firstVisit = getResources().getString(R.string.jh_fz);
					}
					tv_hzxm.setText(getResources().getString(R.string.jh_hzxm)
							+ detail.getPatientName());
					tv_wzys.setText(getResources().getString(R.string.wzys)
							+ detail.getSpeclialistName());
					tv_szks.setText(getResources().getString(R.string.szks)
							+ detail.getDepartment());
					tv_rzyy.setText(getResources().getString(R.string.rzyy)
							+ detail.getSpecialistHospital());
					tv_bqmss.setText(detail.getDesc());
					caseimages = detail.getCaseImages();

					// A flag of 1 hides the telephone layout; any other value shows it.
					if (detail.getIsDoctorUpdated() == 1) {
						telephoneLayout.setVisibility(View.GONE);
					} else {

						telephoneLayout.setVisibility(View.VISIBLE);
					}
					sv_middle.smoothScrollTo(0, 20);
				}

			} else {
				ToastUtils.showToast(msg.error);
			}
			break;

		}
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {

		// The text-view agree always queues the foot runnable, in every mode, while btn_ty below
		// depends on the mode.
		case R.id.tv_tyjh:
			agreeConsultation();
			// onClick already runs on the UI thread, so runOnUiThread runs this at once, before
			// and regardless of the agree reply.
			runOnUiThread(new JhdetailNewHideFootRunnable(this));
			break;

		case R.id.btn_ty:

			// In video mode only the request is sent; the success reply then queues the
			// show-content runnable in handleResult.
			if (menuDetail == 6) {
				agreeConsultation();
			} else {
				agreeConsultation();
				runOnUiThread(new JhdetailNewHideTelephoneLayoutRunnable(this));
			}
			break;
		// Both refuse controls fall through to the same action; the runnable runs at once, not
		// after the reply.
		case R.id.tv_jjjh:
		case R.id.btn_jj:
			refuseConsultation();
			runOnUiThread(new JhdetailNewHideTelephoneLayoutAltRunnable(this));
			break;

		case R.id.tv_xgsj:

			// The stored times are cleared before the time editor opens.
			JhTimeDao.getInstance();
			JhTimeDao.deleteAll();
			Intent intent = new Intent(context, JhTimeUpdateActivity.class);
			// The editor reads "i1" as an int id and "i9" as a String, so here "i9" carries the
			// area, not the mode int this screen receives.
			intent.putExtra("i1", consultationId);
			intent.putExtra("i9", detail.getArea());
			// Code 1008 makes onActivityResult close this screen whatever the editor returns.
			startActivityForResult(intent, 1008);
			break;
		// This button only shows a toast; it sends no request.
		case R.id.btn_kqsp:
			ToastUtils.showToast(getResources().getString(R.string.jhxq_jjjh62));
			break;

		case R.id.btn_gbdd:
			try {
				JsonObject json = new JsonObject();
				JsonObject bodyJson = new JsonObject();
				bodyJson.addProperty("Id", consultationId);
				json.add("Body", bodyJson);
				json.add("Header", MainActivity.headerJson);
				startRequest(
						6,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/CloseVideo",
						json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs right after the close request is queued, so it runs even if building the
			// request threw.
			runOnUiThread(new JhdetailNewHideTelephoneLayoutsRunnable(this));
			break;
		case R.id.bar_right_btn2: {
			// intent is the local declared in the tv_xgsj case. Switch cases share one scope, so
			// it is assigned here rather than redeclared. Nothing opens before the detail reply.
			if (detail == null) {
				break;
			}
			// onActivityResult reacts only to 1008, so returning from this record screen with 102
			// leaves this one open.
			intent = new Intent(context, BldetailGeneralActivity.class);
			intent.putExtra("i1", detail);
			startActivityForResult(intent, 102);
			break;

		}

		}
	}

	/**
	 * Sends the agree request for the current mode under request code 1. Other modes send nothing.
	 */
	private void agreeConsultation() {
		try {
			JsonObject json = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("Id", consultationId);
			json.add("Body", bodyJson);
			json.add("Header", MainActivity.headerJson);
			if (menuDetail == 2) {
				startRequest(
						1,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/AgreeFaceDiagnose",
						json.toString());
			} else if (menuDetail == 3) {

				startRequest(
						1,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/AgreeTelInquiry",
						json.toString());
			} else if (menuDetail == 4) {

				startRequest(
						1,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/AgreeEmergency",
						json.toString());
			} else if (menuDetail == 6) {

				startRequest(
						1,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/AgreeVideo",
						json.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the refuse request for the current mode under request code 2. Other modes send nothing.
	 */
	private void refuseConsultation() {
		try {
			JsonObject json = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("Id", consultationId);
			json.add("Body", bodyJson);
			json.add("Header", MainActivity.headerJson);
			if (menuDetail == 2) {
				startRequest(
						2,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/SpecialistRefuseFaceDiagnose",
						json.toString());
			} else if (menuDetail == 3) {
				startRequest(
						2,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/SpecialistRefuseTel",
						json.toString());
			} else if (menuDetail == 4) {
				startRequest(
						2,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/SpecialistRefuseEmergency",
						json.toString());
			} else if (menuDetail == 6) {
				startRequest(
						2,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/SpecialistRefuseVideo",
						json.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code and data are not checked; any return from the time editor closes this
		// detail screen as well.
		if (requestCode == 1008) {
			onBackPressed();
		}
	}
}
