/*
 * Presents a group picker. It shows the current group from the intent, loads the user's groups
 * from GetGroups into a list, and can send UpdateContact with a nickname, a group id and a patient
 * id. onCreate reads extra i9 as the group id (where -1 shows the R.string.wfz text) and i1 as the
 * group name, then calls loadGroups. Code 2 fills the list through a GroupSpinnerAdapter, and code
 * 1 reports a successful update and closes with result 2. Choosing, toggling and submitting are
 * handled by listener classes that are given this activity.
 */
package com.soldenia.specialist.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.GroupNewName;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.adapter.GroupSpinnerAdapter;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PatientActivityfzLoading extends BaseNetWorkActivity {
	private TextView doneButton;

	EditText nicknameEdit;
	TextView groupText;
	private List<GroupNewName> groups;
	private GroupSpinnerAdapter groupAdapter;
	private RelativeLayout groupLayout;
	ListView listView;
	String nickname;
	String groupName;
	int groupId;
	int patientId;
	int selectedGroupId;
	
	Boolean inGroupView=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientactivity_three);

		// Here i9 carries the group id and i1 the group name, unlike PatientActivityfzshezhi,
		// which reads the id from i10 and the name from i9.
		groupId = this.getIntent().getExtras().getInt("i9");
		this.groupName = this.getIntent().getExtras().getString("i1");

		groupText = (TextView) findViewById(R.id.patientmg_groups_text);

		nicknameEdit = (EditText) findViewById(R.id.ed_nickname);
		groupLayout = (RelativeLayout) findViewById(R.id.rl_xgfz);
		if (groupId == -1) {
			groupText.setText(getResources().getString(R.string.wfz));
		} else {
			groupText.setText(groupName);

		}

		nicknameEdit.setText(nickname);
		nicknameEdit.setSelection(nicknameEdit.getText().length());
		this.initTitleBar(getString(R.string.xzfz));

		doneButton = (TextView) findViewById(R.id.bar_right_btn2);
		doneButton.setText(getResources().getString(R.string.wc));
		// The done button starts hidden, but its submit listener is attached anyway.
		doneButton.setVisibility(View.GONE);
		doneButton.setOnClickListener(new GroupChooseSubmitClickListener(this));
		findViewById(R.id.image_back).setVisibility(View.VISIBLE);
		groupLayout.setOnClickListener(new ToggleVisibilityClickListener(this));
		listView = (ListView) findViewById(R.id.hide_list);
		listView.setOnItemClickListener(new GroupChooseItemClickListener(this));
		// Groups are requested as soon as the screen is built; the list stays empty until the
		// code-2 answer arrives.
		loadGroups();
	}

	/**
	 * 隐藏软键盘
	 */
	final void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
	}

	/**
	 * Sends only the shared header, so the server alone decides which groups come back; the answer
	 * arrives as code 2, with an empty progress text.
	 */
	public final void loadGroups() {
		try {
			JsonObject jo = new JsonObject();
			jo.add("Header", MainActivity.headerJson);

			startRequest(2, "",

			"https://api.example/AppApi2/api/Group/GetGroups", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the three values as Nickname, GroupId and PatientId inside Body; the answer is handled
	 * as code 1.
	 */
	public final void updateContact(String nickName, int groupId, int patientId) {
		try {
			JsonObject jo = new JsonObject();

			JsonObject prop = new JsonObject();
			prop.addProperty("Nickname", nickName);
			prop.addProperty("GroupId", groupId);
			prop.addProperty("PatientId", patientId);
			jo.add("Body", prop);
			jo.add("Header", MainActivity.headerJson);

			startRequest(1, "",

			"https://api.example/AppApi2/api/Group/UpdateContact", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1: {
			if (msg.what == 1) {
				ToastUtils.show(
						getResources().getString(R.string.yxg));
				overridePendingTransition(R.anim.open_main, R.anim.close_next);
				// Result 2 is this screen's success signal to its caller; the transition is set
				// before finish.
				setResult(2);
				this.finish();
			} else {
				ToastUtils.show( msg.error);
			}
			break;
		}
		case 2: {
			// Rebuilt for each answer; on failure the list view is left untouched and no message
			// is shown.
			groups = new ArrayList<GroupNewName>();
			if (msg.what == 1) {
				groups.addAll(JsonUtils.parseList(msg.result,
						"Items", GroupNewName.class));
				if (groups != null) {
					groupAdapter = new GroupSpinnerAdapter(this, groups);
					listView.setAdapter(groupAdapter);
				}
			}
			break;
		}
		}
	}
}
