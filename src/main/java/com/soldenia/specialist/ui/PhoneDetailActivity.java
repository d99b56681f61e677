/*
 * Shows the detail of one consultation, whose kind comes from the integer extra "i9" (2, 3, 4 or
 * 6), and lets the specialist agree to it, refuse it, change its time, close a video order or open
 * the record. onCreate builds the views and sends a load request with code 5. handleResult routes
 * every server reply by request code: 5 fills the views, 1 and 2 report agree and refuse, and 6
 * reports closing. type and consultationId are read once from the intent and decide the title, the
 * endpoint of every request and the toast texts. detail stays null until a load succeeds, and the
 * record button does nothing before then.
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
import java.util.Date;
import java.util.List;

/**
 * 面诊/电话会诊/急诊/视频会诊 详情
 * 
 */
public class PhoneDetailActivity extends BaseNetWorkActivity implements
		View.OnClickListener {
	private Button recordButton, agreeButton, refuseButton, videoButton,
            closeVideoButton;
    private ScrollView middleScroll;
	private TextView patientNameView, orderNoView, specialistView,
			departmentView, hospitalView, appointTimeView, detailView,
			descView, amountView, statusView, agreeLinkView, refuseLinkView,
			updateTimeView;
	/**
	 * 2-面诊 3-电话 4-急诊 6-视频
	 */
	private int type, consultationId;
	/**
	 * 电话 面诊详情
	 */
	private JhDetail detail;
    private List<CaseImageModel> caseImages;
	private String visitType, genderText, detailTag;
	private LinearLayout layoutPhone1, layoutPhone2;
	/**
	 * phoneLayout points at layoutPhone1 or layoutPhone2, depending on type, and only its
	 * visibility changes after loading.
	 */
	LinearLayout layoutFoot, layoutPhone3, phoneLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.open_next, R.anim.close_main);
        setContentView(R.layout.activity_phonexq);
		// getExtras() is dereferenced directly, so the starting intent must carry extras.
		detailTag = getIntent().getExtras().getString("i7");

		consultationId = getIntent().getExtras().getInt("i1");
		type = getIntent().getExtras().getInt("i9");

		// A type other than 2, 3, 4 or 6 sets no title, and the request block below then sends
		// nothing.
		if (type == 2) {
			initTitleBar(getString(R.string.jhxq));
		} else if (type == 3) {
			initTitleBar(getString(R.string.dhxq));
		} else if (type == 4) {
			initTitleBar(getString(R.string.jzxq));
		} else if (type == 6) {
			initTitleBar(getString(R.string.spxq));
		}
		

		recordButton = (Button) findViewById(R.id.bar_right_btn2);
		recordButton.setText(getResources().getString(R.string.bl));
		recordButton.setVisibility(View.VISIBLE);
		recordButton.setOnClickListener(this);
		layoutPhone1 = (LinearLayout) findViewById(R.id.aj_lltelephone1);
		layoutPhone2 = (LinearLayout) findViewById(R.id.aj_lltelephone2);
		layoutPhone3 = (LinearLayout) findViewById(R.id.aj_lltelephone3);
		// All three phone rows start hidden, and layoutPhone3 is never shown again here.
		layoutPhone1.setVisibility(View.GONE);
		layoutPhone2.setVisibility(View.GONE);
		layoutPhone3.setVisibility(View.GONE);
		// Only type 2 uses layoutPhone1; types 3, 4 and 6 all share layoutPhone2.
		if (type == 2) {
			
			phoneLayout = layoutPhone1;
		} else {
			phoneLayout =layoutPhone2;
		}

		phoneLayout.setVisibility(View.GONE);
		layoutFoot = (LinearLayout) findViewById(R.id.ll_foot);
		middleScroll = (ScrollView) findViewById(R.id.sv_middle);

		patientNameView = (TextView) findViewById(R.id.tv_hzxm);
		orderNoView = (TextView) findViewById(R.id.tv_ddh);
		appointTimeView = (TextView) findViewById(R.id.tv_yysj);
		detailView = (TextView) findViewById(R.id.tv_detail);
		descView = (TextView) findViewById(R.id.tv_bqmss);
		amountView = (TextView) findViewById(R.id.tv_ddje);
		statusView = (TextView) findViewById(R.id.tv_ddzt);
		specialistView = (TextView) findViewById(R.id.tv_wzys);
		departmentView = (TextView) findViewById(R.id.tv_szks);
		hospitalView = (TextView) findViewById(R.id.tv_rzyy);
		agreeLinkView = (TextView) findViewById(R.id.tv_tyjh);
		refuseLinkView = (TextView) findViewById(R.id.tv_jjjh);
		updateTimeView = (TextView) findViewById(R.id.tv_xgsj);

		agreeLinkView.setOnClickListener(this);
		refuseLinkView.setOnClickListener(this);
		updateTimeView.setOnClickListener(this);

		agreeButton = (Button) findViewById(R.id.btn_ty);
		refuseButton = (Button) findViewById(R.id.btn_jj);
        videoButton = (Button) findViewById(R.id.btn_kqsp);
		closeVideoButton = (Button) findViewById(R.id.btn_gbdd);
		agreeButton.setOnClickListener(this);
		refuseButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
		closeVideoButton.setOnClickListener(this);
		// 页面滚动到最顶上
		middleScroll.smoothScrollTo(0, 20);

		// Every request in this class sends the same body shape,
		// {"Body":{"Id":consultationId},"Header":MainActivity.headerJson}, and only the endpoint
		// and request code differ.
		try {
			JsonObject root = new JsonObject();
			JsonObject bodyobj = new JsonObject();

			bodyobj.addProperty("Id", consultationId);
			root.add("Body", bodyobj);
			root.add("Header", MainActivity.headerJson);

			// Request code 5 routes the reply to the loading branch of handleResult, where type
			// again picks how the date is shown.
			if (type == 2) {
				
				startRequest(5, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/GetCase", root.toString());
			} else if (type == 3) {
				startRequest(5, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/GetTelDetail", root.toString());
			} else if (type == 4) {
				startRequest(5, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/GetEmergencyDetail", root.toString());
			} else if (type == 6) {
				startRequest(5, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/GetVideoDetail", root.toString());
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		// Request codes are 1 for agree, 2 for refuse, 5 for load and 6 for closing a video order.
		// msg.what == 1 marks success; any other value shows msg.error.
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				if (type == 2) {
					ToastUtils.show(getResources().getString(R.string.jhxq_yjh));
				} else if (type == 3) {
					ToastUtils.show(getResources().getString(R.string.jhxq_yjh3));
				} else if (type == 4) {
					ToastUtils.show(getResources().getString(R.string.jhxq_yjh4));
				} else if (type == 6) {// 视频会诊
					ToastUtils.show(getResources().getString(R.string.jhxq_yjh6));

					// Only for video does a successful agree also post
					// PhoneDetailShowContentRunnable.
					runOnUiThread(new PhoneDetailShowContentRunnable(this));

				}
			} else {
				ToastUtils.show(msg.error);
			}
			break;
		case 2:
			if (msg.what == 1) {
				if (type == 2) {
					ToastUtils.show(getResources().getString(R.string.jhxq_jjjh));
				} else if (type == 3) {
					ToastUtils.show(getResources().getString(R.string.jhxq_jjjh3));
				} else if (type == 4) {
					ToastUtils.show(getResources().getString(R.string.jhxq_jjjh4));
				} else if (type == 6) {// 视频会诊
					ToastUtils.show(getResources().getString(R.string.jhxq_jjjh6));
				}
			} else {
				ToastUtils.show(msg.error);
			}

			break;
		case 5:
			if (msg.what == 1) {
				String result = msg.result;
				// If parsing yields null, the views keep their layout text and no message is
				// shown.
				detail = JsonUtils.parseObject(result, null, JhDetail.class);

				if (detail != null) {
					String amountStr = "", statusStr = "";
					// Only statuses 0 to 3 have a text; any other value leaves statusStr empty, so
					// only the label is shown.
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
					
					// Zero or a negative amount prints as "0" without decimals; a positive one
					// always gets two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
					if (amount <= 0) {
						amountStr = "0";
					} else {
						DecimalFormat df = new DecimalFormat("0.00");
						amountStr = df.format(amount).toString();
					}

					amountView.setText(getResources().getString(R.string.ddje)
							+ amountStr);
					statusView.setText(getResources().getString(R.string.ddzt)
							+ statusStr);

					// The order number shown is the consultationId from the intent, not a field of
					// the reply.
					orderNoView.setText(getResources().getString(R.string.ddbh)
							+ consultationId);

					// For type 2 the appointment date is shown as the server sends it. Other types
					// treat getDate() as seconds since the epoch, e.g. 60 becomes 60000 ms, and
					// the L suffix keeps that multiplication in long arithmetic.
					if (type == 2) {
						appointTimeView
								.setText(getResources().getString(
										R.string.ddyysj)
										+ detail.getAppointDate());
					} else {
						String dateNew = DateFormatUtils.formatDate(new Date(
								detail.getDate() * 1000L),
								"yyyy-MM-dd HH:mm");
						appointTimeView
								.setText(getResources().getString(R.string.ddtjsj) + dateNew);
					}

				 // Codes 1 and 2 pick two different resource strings; any other code gives an
				 // empty text.
				 if (detail.getSex() == 1) {
							genderText = getResources().getString(
									R.string.femal);
						} else if (detail.getSex() == 2) {
							genderText = getResources().getString(R.string.meal);
						} else {
							genderText = "";
						}
					// A FirstVisit value other than 1 or 2 leaves visitType as it was, null on the
					// first load.
					if (detail.getFirstVisit() == 1) {
						visitType = getResources().getString(
								R.string.jh_cz);
					} else if (detail.getFirstVisit() == 2) {
						visitType = getResources().getString(
								R.string.jh_fz);
					}
		
					patientNameView
							.setText(getResources().getString(R.string.jh_hzxm)
									+ detail.getPatientName());
					specialistView
							.setText(getResources().getString(R.string.wzys)
									+ detail.getSpeclialistName());
					departmentView
							.setText(getResources().getString(R.string.szks)
									+ detail.getDepartment());
					hospitalView.setText(getResources()
							.getString(R.string.rzyy)
							+ detail.getSpecialistHospital());

					descView.setText(detail.getDesc());
                    caseImages = detail.getCaseImages();
					// The phone row is hidden when IsDoctorUpdated is 1 and shown for every other
					// value.
					if (detail.getIsDoctorUpdated() == 1) {
						phoneLayout.setVisibility(View.GONE);
					} else {
						phoneLayout.setVisibility(View.VISIBLE);
					}
					middleScroll.smoothScrollTo(0, 1);
				}
			} else {
				ToastUtils.show(msg.error);
			}
			break;
		case 6:// 视频会诊 
			if (msg.what == 1) {
				ToastUtils.show(getResources().getString(R.string.jhxq_jjjh61));
			} else {
				ToastUtils.show(msg.error);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tyjh:
			
			// agreeConsultation only starts an asynchronous request, so the runnable is posted at
			// once, before the server answers and whatever the outcome.
			agreeConsultation();
			runOnUiThread(new PhoneDetailHideFootRunnable(this));
			
			break;
		case R.id.tv_jjjh:
			
			refuseConsultation();

			runOnUiThread(new PhoneDetailHideFootAltRunnable(this));
			
			break;
		case R.id.tv_xgsj:// 修改时间
			// The static deleteAll runs before the time screen opens, so that screen starts with
			// no rows left in JhTimeDao.
			JhTimeDao.getInstance();
			JhTimeDao.deleteAll();
			Intent intent = new Intent(context, JhTimeUpdateActivity.class);
			intent.putExtra("i1", consultationId);
			// onActivityResult reacts to 1008 by leaving this screen, whatever result code comes
			// back.
			startActivityForResult(intent, 1008);
			break;
		case R.id.btn_ty:// 同意接会诊

			// Both branches send the agree request; only non-video types also post
			// PhoneDetailHidePhoneLayoutRunnable.
			if (type == 6) {// 视频会诊
				agreeConsultation();
			} else {
				agreeConsultation();
				runOnUiThread(new PhoneDetailHidePhoneLayoutRunnable(this));
			}
			
			break;
		case R.id.btn_jj:// 拒绝接会诊
		
			refuseConsultation();
			runOnUiThread(new PhoneDetailHidePhoneLayoutAltRunnable(this));
			break;
		case R.id.btn_kqsp://开启视频
            ToastUtils.show(getResources().getString(R.string.jhxq_jjjh62));
			break;
		case R.id.btn_gbdd://关闭订单
			try {
				JsonObject rootObj = new JsonObject();
				JsonObject bodyObj = new JsonObject();
				bodyObj.addProperty("Id", consultationId);
				rootObj.add("Body", bodyObj);
				rootObj.add("Header", MainActivity.headerJson);
				
				// Code 6 routes the reply to its own toast branch. The runnable below is posted
				// even if building the request threw.
				startRequest(6, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/CloseVideo", rootObj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			runOnUiThread(new PhoneDetailHidePhoneLayoutsRunnable(this));
			break;
		case R.id.bar_right_btn2:// 查看病历
			// detail is set only by a successful load, so a tap before then is ignored.
			if (detail == null) {
				break;
			}
			Intent recordIntent = new Intent(context, BldetailGeneralActivity.class);
			// This putExtra overload compiles only if JhDetail is Serializable or Parcelable.
			recordIntent.putExtra("i1", detail);
            startActivityForResult(recordIntent, 102);
			
			break;
		}
	}
	

	/**
	 * Sends the agree request for the current type with request code 1; other types send nothing.
	 */
	private void agreeConsultation() {
		try {
			JsonObject rootObj = new JsonObject();
			JsonObject bodyObj = new JsonObject();
			bodyObj.addProperty("Id", consultationId);
			rootObj.add("Body", bodyObj);
			rootObj.add("Header", MainActivity.headerJson);
			
			if (type == 2) {
				startRequest(1, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/AgreeFaceDiagnose", rootObj.toString());
			} else if (type == 3) {
				startRequest(1, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/AgreeTelInquiry", rootObj.toString());
			} else if (type == 4) {
				startRequest(1, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/AgreeEmergency", rootObj.toString());
			} else if (type == 6) {// 视频会诊
				startRequest(
						1,
						getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/AgreeVideo",
						rootObj.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the refuse request for the current type with request code 2, whose reply is toasted by
	 * handleResult.
	 */
	private void refuseConsultation() {
		try {
			JsonObject rootObj = new JsonObject();
			JsonObject bodyObj = new JsonObject();
			bodyObj.addProperty("Id", consultationId);
			rootObj.add("Body", bodyObj);

			rootObj.add("Header", MainActivity.headerJson);
			
			if (type == 2) {
				startRequest(2, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/SpecialistRefuseFaceDiagnose",
						rootObj.toString());
			} else if (type == 3) {
				startRequest(2, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/SpecialistRefuseTel",
						rootObj.toString());
			} else if (type == 4) {
				startRequest(2, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/SpecialistRefuseEmergency",
						rootObj.toString());
			} else if (type == 6) {// 视频会诊
				startRequest(2, getString(R.string.progress_loading),
						"https://api.consult.example/AppApi2/api/Consultation/SpecialistRefuseVideo",
						rootObj.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Request code 1008 is the time-change screen; returning from it always closes this detail
	 * screen too.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1008)
		{
			onBackPressed();
		}
	} 
	

	

}
