/*
 * Shows the signed-in user's assistants, lets a tap switch an assistant's status between 0 and 1,
 * and adds new assistants by name and mobile number. Each action posts a JSON request with a Body
 * and the shared MainActivity header under its own request code (1 list, 2 status change, 3 add),
 * and handleResult routes each reply by that code. Because the status and add replies do not echo
 * the inputs, the tapped assistant and the pending name and number are kept in fields until the
 * matching reply arrives.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.Assistant;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.AddAssistantPopup;
import com.soldenia.specialist.ui.view.adapter.AssistantAdapter;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssistantsActivity extends BaseNetWorkActivity implements
		AssistantAdapter.OnAssistantClickListener {

	/**
	 * Assistant whose status change is in flight; case 2 flips this same object, so the adapter
	 * row updates without reloading the list.
	 */
	private Assistant selectedAssistant;
	/**
	 * Kept from addAssistant so case 3 can build the new row, since that reply only supplies the
	 * new id.
	 */
	private String pendingMobileNumber;
	private String pendingDisplayName;

	AddAssistantPopup addAssistantDialog;
	ListView listView;
	private List<Assistant> assistants;
	private AssistantAdapter assistantAdapter;
	private Button addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_myassistants);
		initTitleBar(getString(R.string.zzhgl));
		listView = (ListView) findViewById(R.id.hide_list);
		addButton = (Button) findViewById(R.id.btn_add);
		// 初始化Adapter
		assistantAdapter = new AssistantAdapter(this);
		listView.setAdapter(assistantAdapter);

		// Created once and reused; a successful add clears its inputs rather than creating a new
		// popup.
		addAssistantDialog = new AddAssistantPopup(this);

		addButton.setOnClickListener(new ToggleAssistantsPopupListener(this));
		// Request code 1 asks for the whole list with an empty Body, so only the header identifies
		// the user.
		try {
			JsonObject jsonObject = new JsonObject();
			jsonObject.add("Body", new JsonObject());
			jsonObject.add("Header", MainActivity.headerJson);
			startRequest(1,
					getString(R.string.progress_loading),
					"https://app.example/AppApi2/api/User/GetAssistants",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 点击助手即切换其状态
	@Override
	public void onAssistantClick(Assistant assistant) {
		toggleAssistantStatus(assistant);
	}

	public final void toggleAssistantStatus(Assistant assistant) {
		try {
			selectedAssistant = assistant;
			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("AssistantId", assistant.getId());
			// 状态在0和1之间切换
			body.addProperty("ToStatus", assistant.getStatus() == 0 ? 1 : 0);
			jsonObject.add("Body", body);
			jsonObject.add("Header", MainActivity.headerJson);
			startRequest(2,
					getString(R.string.progress_submit),
					"https://app.example/AppApi2/api/User/ChangeAssistantStatus",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void addAssistant(String displayName, String mobileNumber) {
		pendingDisplayName = displayName;
		pendingMobileNumber = mobileNumber;
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("MobileNumber", mobileNumber);
			body.addProperty("DisplayName", displayName);
			jsonObject.add("Body", body);
			jsonObject.add("Header", MainActivity.headerJson);
			startRequest(3,
					getString(R.string.progress_submit),
					"https://app.example/AppApi2/api/User/AddAssistant",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			// A fresh list is built each time, but on failure it is never handed to the adapter,
			// so the rows already shown stay.
			assistants = new ArrayList<>();
			if (msg.what == 1) {
				assistants.addAll(JsonUtils
						.parseList(msg.result, "Assistants",
								Assistant.class));
				assistantAdapter.setAssistants(assistants);
			} else {
				ToastUtils.show(msg.error);
			}
			break;
		case 2:
			if (msg.what == 1) {
				// The local flip happens only after the server reports success, so a failed
				// request leaves the row as it was.
				selectedAssistant.setStatus(selectedAssistant.getStatus() == 0 ? 1
						: 0);
				assistantAdapter.notifyDataSetChanged();
			} else {
				ToastUtils.show(msg.error);
			}
			break;
		case 3:
			if (msg.what == 1) {
				Assistant a = new Assistant();
				// If the reply has no readable AssistantId, the id stays 0 and the row is still
				// added.
				int assistantId = 0;
				try {
					assistantId = new JSONObject(msg.result)
							.getInt("AssistantId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				a.setId(assistantId);
				a.setDisplayName(pendingDisplayName);
				a.setMobileNumber(pendingMobileNumber);
				// A new assistant starts at status 0, so its first tap sends ToStatus 1.
				a.setStatus(0);
				assistantAdapter.addAssistant(a);
				assistantAdapter.notifyDataSetChanged();
				if (addAssistantDialog != null) {
					addAssistantDialog.clearInputs();
				}
			} else {
				ToastUtils.show(msg.error);
			}
			break;
		}
	}
}
