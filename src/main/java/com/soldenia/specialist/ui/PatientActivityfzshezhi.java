/*
 * Edits a patient's display name and group. PatientActivity opens it with extras i1 (name), i9
 * (group name), i10 (group id, -1 for none) and i11 (patient id), which fill an editable field and
 * a group label. A group chosen on another screen comes back through onActivityResult with request
 * and result code 22; it replaces the label and selectedGroupId and sets groupChanged.
 * updateContact posts the name, group id and patient id to UpdateContact, and success closes with
 * result 1, which makes PatientActivity reload the contact. Submit, group selection and list taps
 * go through listener classes that receive this activity.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class PatientActivityfzshezhi extends BaseNetWorkActivity {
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
	Boolean groupChanged = false;
	private String newGroupName;
	private String newGroupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientactivity_two);

		// Read with getInt, so a missing key gives 0 rather than -1.
		groupId = this.getIntent().getExtras().getInt("i10");
		patientId = this.getIntent().getExtras().getInt("i11");
		this.nickname = this.getIntent().getExtras().getString("i1");
		this.groupName = this.getIntent().getExtras().getString("i9");

		groupText = (TextView) findViewById(R.id.patientmg_groups_text);

		nicknameEdit = (EditText) findViewById(R.id.ed_nickname);
		groupLayout = (RelativeLayout) findViewById(R.id.rl_xgfz);
		// -1 means the patient has no group, so the R.string.wfz text replaces the name.
		if (groupId == -1) {
			groupText.setText(getResources().getString(R.string.wfz));
		} else {
			groupText.setText(groupName);

		}

		nicknameEdit.setText(nickname);
		// Places the cursor after the prefilled name.
		nicknameEdit.setSelection(nicknameEdit.getText().length());
		this.initTitleBar(getString(R.string.hzxq));

		doneButton = (TextView) findViewById(R.id.bar_right_btn2);
		doneButton.setText(getResources().getString(R.string.wc));
		doneButton.setVisibility(View.VISIBLE);
		doneButton.setOnClickListener(new PatientFzSubmitClickListener(this));
		findViewById(R.id.image_back).setVisibility(View.VISIBLE);
		// 选择分组
		groupLayout.setOnClickListener(new PatientFzLoadingClickListener(this));
		listView = (ListView) findViewById(R.id.hide_list);
		listView.setOnItemClickListener(new PatientFzGroupItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The returned extras hold the id as a String under i10 and the name under i11.
		// Integer.valueOf turns "7" into 7 and throws NumberFormatException for a non-numeric id.
		if (requestCode == 22 && resultCode == 22) {
			newGroupId = data.getExtras().getString("i10");
			newGroupName = data.getExtras().getString("i11");
			selectedGroupId = Integer.valueOf(newGroupId);
			groupText.setText(newGroupName);
			// Marks that selectedGroupId now holds a picked group; the original groupId is left
			// unchanged.
			groupChanged = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends Nickname, GroupId and PatientId inside Body with the shared header; the answer is
	 * handled as code 1.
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
				// Result 1 matches the check in PatientActivity.onActivityResult, which then
				// reloads the contact with code 5.
				setResult(1);
				this.finish();
			} else {
				ToastUtils.show( msg.error);
			}
			break;
		}
		case 2: {
			// Rebuilt on every code-2 answer; a failed answer leaves the list view untouched and
			// shows nothing.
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
