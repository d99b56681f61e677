/*
 * Collects up to three referral reasons through the three check images and sends them to the
 * server as a referral of the consultation passed in under "i1". The check listeners and
 * KefuSubmitClickListener all receive this fragment. updateButtonState keeps the submit button
 * enabled only while at least one reason is non-empty. Starting a request disables the button;
 * success returns result 7 and closes the activity, while failure shows the error and re-evaluates
 * the button.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.ui.base.BaseNetWorkFragment;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;

/**
 * 转诊给客服: the reasons are checked, then the referral is submitted (AssistantId 0).
 */
public class FragmentKefu extends BaseNetWorkFragment {

	private ConsultationNew consultation;
	/** The checked reasons; "" means unchecked. */
	String subject = "";
	String detail = "";
	String remark = "";
	ImageView timeCheck, nurseCheck, jedaCheck;
	private Button submitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once in onCreate. getArguments() must be set, and submitReferral sends this
		// consultation's id.
		consultation = (ConsultationNew) getArguments().getSerializable("i1");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_kefu, container, false);
		timeCheck = (ImageView) view.findViewById(R.id.img_time);
		nurseCheck = (ImageView) view.findViewById(R.id.img_nurse);
		jedaCheck = (ImageView) view.findViewById(R.id.img_jeda);
		submitButton = (Button) view.findViewById(R.id.btn_submit);
		timeCheck.setOnClickListener(new KefuCheckFirstClickListener(this));
		nurseCheck.setOnClickListener(new KefuCheckSecondClickListener(this));
		jedaCheck.setOnClickListener(new KefuCheckThirdClickListener(this));
		submitButton.setOnClickListener(new KefuSubmitClickListener(this));
		// All three reasons start empty, so the button starts disabled.
		updateButtonState();
		return view;
	}

	/** Submitting needs at least one reason. */
	final void updateButtonState() {
		// Example: with subject and remark empty but detail set the button is enabled, and with
		// all three empty it is disabled.
		submitButton.setEnabled(!StringUtils.isEmpty(subject) || !StringUtils.isEmpty(detail)
				|| !StringUtils.isEmpty(remark));
	}

	/** Submits the referral to customer service with the checked reasons. */
	final void submitReferral() {
		try {
			JsonObject rootJson = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("ConversationId", consultation.getId());
			bodyJson.addProperty("AssistantId", 0);
			bodyJson.addProperty("Subject", subject);
			bodyJson.addProperty("Detail", detail);
			bodyJson.addProperty("Remark", remark);
			rootJson.add("Body", bodyJson);
			rootJson.add("Header", MainActivity.headerJson);
			// Request code 1 ties the reply to case 1 in handleResult.
			startRequest(1, "https://api.consult.example/AppApi2/api/Consultation/Referral", rootJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRequestStart(int requestCode) {
		// Blocks a second submit while the request runs; only the failure path turns the button
		// back on.
		submitButton.setEnabled(false);
	}

	@Override
	protected void handleResult(AsyncTaskMessage result) {
		switch (result.requestCode) {
		case 1:
			if (result.what == 1) {
				// 7: the chat marks the consultation referred.
				getActivity().setResult(7);
				getActivity().finish();
			} else {
				ToastUtils.show(result.error);
				updateButtonState();
			}
			break;
		// Replies with any other code are ignored.
		default:
			break;
		}
	}
}
