/*
 * Two requests drive the screen: onCreateView asks for the assistant list (request code 1) and
 * fills AssistantAdapter2, and the submit button posts a referral built from the "i1" consultation
 * and the chosen assistant (request code 2). Both go through BaseNetWorkFragment.startRequest and
 * come back in handleResult, switched on request code. There, result.what of 1 is success and
 * anything else shows result.error as a toast. While the adapter is empty, reloadView stands in
 * for the list and carries ZhanghaoRefreshClickListener.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.Assistant;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.ui.base.BaseNetWorkFragment;
import com.soldenia.specialist.ui.view.adapter.AssistantAdapter2;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 转诊给子账号: one of the specialist's active assistants is picked, then the referral is
 * submitted with that assistant's id.
 */
public class FragmentZhanghao extends BaseNetWorkFragment implements View.OnClickListener {

	private ConsultationNew consultation;
	private ListView listView;
	private TextView reloadView;
	private Button submitButton;
	private AssistantAdapter2 adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here; onClick sends its id as ConversationId.
		consultation = (ConsultationNew) getArguments().getSerializable("i1");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zhanghao, container, false);
		listView = (ListView) view.findViewById(R.id.hide_list);
		reloadView = (TextView) view.findViewById(R.id.tv_reload);
		submitButton = (Button) view.findViewById(R.id.btn_submit);
		adapter = new AssistantAdapter2(getActivity());
		listView.setAdapter(adapter);
		// The ListView shows reloadView in its own place whenever the adapter has no items, as
		// before the first response arrives or when a load fails on an empty list.
		listView.setEmptyView(reloadView);
		reloadView.setOnClickListener(new ZhanghaoRefreshClickListener(this));
		submitButton.setOnClickListener(this);
		// Runs before the view is returned; rows appear only once handleResult gets request code
		// 1.
		refreshAssistants();
		return view;
	}

	/** Loads the assistants; AssistantAdapter2 keeps the active ones. */
	final void refreshAssistants() {
		try {
			JsonObject rootJson = new JsonObject();
			// An empty Body: the list request carries nothing but the shared
			// MainActivity.headerJson.
			rootJson.add("Body", new JsonObject());
			rootJson.add("Header", MainActivity.headerJson);
			startRequest(1, "https://app.example/AppApi2/api/User/GetAssistants", rootJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// With no rows there is nothing to pick, so the tap sends no request.
		if (adapter.getCount() == 0) {
			return;
		}
		Assistant assistant = (Assistant) adapter.getItem(adapter.getSelectedIndex());
		try {
			JsonObject rootJson = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("ConversationId", consultation.getId());
			bodyJson.addProperty("AssistantId", assistant.getId());
			// Subject, Detail and Remark are always empty strings from this screen.
			bodyJson.addProperty("Subject", "");
			bodyJson.addProperty("Detail", "");
			bodyJson.addProperty("Remark", "");
			rootJson.add("Body", bodyJson);
			rootJson.add("Header", MainActivity.headerJson);
			startRequest(2, "https://api.consult.example/AppApi2/api/Consultation/Referral", rootJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRequestStart(int requestCode) {
	}

	@Override
	protected void handleResult(AsyncTaskMessage result) {
		switch (result.requestCode) {
		case 1:
			if (result.what == 1) {
				// The parsed Assistants array is copied into a new list before it replaces the
				// adapter's data.
				List<Assistant> assistants = new ArrayList<Assistant>();
				assistants.addAll(JsonUtils.parseList(result.result, "Assistants", Assistant.class));
				adapter.setAssistants(assistants);
			} else {
				ToastUtils.show(result.error);
			}
			break;
		case 2:
			if (result.what == 1) {
				// 7: the chat marks the consultation referred.
				getActivity().setResult(7);
				getActivity().finish();
			} else {
				ToastUtils.show(result.error);
			}
			break;
		default:
			break;
		}
	}
}
