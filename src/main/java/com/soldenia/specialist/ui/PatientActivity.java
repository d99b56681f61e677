/*
 * Shows one patient's details and medical records, and lets the user edit the patient's name or
 * group or remove them. onCreate reads the ContactsNew passed as extra i1 and requests GetContact
 * (code 1). handleResult then stores the Patient, caches it through PatientDao, fills the list
 * header and requests the first page of records; if the request fails, the cached Patient with the
 * same id is used instead. Edits happen in PatientActivityfzshezhi, and a result of 1 from it
 * triggers GetContact again with code 5, which refreshes only the header. Records arrive ten at a
 * time, as codes 3 and 4.
 */
package com.soldenia.specialist.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.database.PatientDao;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.ContactsNew;
import com.soldenia.specialist.domain.MedialRecords;
import com.soldenia.specialist.domain.Patient;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.adapter.MedicalRecordAdapter;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

// 患者详情
public class PatientActivity extends BaseNetWorkActivity implements
		OnClickListener {
	private ImageView avatarView;
	/**
	 * Rebuilt on each first-page answer and passed to the adapter; later pages go straight into
	 * the adapter, not into this list.
	 */
	private List<MedialRecords> records;
	private TextView telText, nicknameText, groupText, remarkText, nameText,
			positionText, moveToGroupButton;
	private ImageView sexView;
	private Button sendButton, deleteButton;
	private RelativeLayout groupLayout, nicknameLayout;
	private ListView listView;
	private RelativeLayout noDataView;
	private RelativeLayout headerView;
	/**
	 * Its id drives the GetContact request and the cache lookups, and its display name is the
	 * fallback when the patient has no nickname.
	 */
	private ContactsNew contact;
	RelativeLayout footerView;
	/**
	 * Null until a GetContact answer or the cache supplies one; fillHeader does nothing while it
	 * is null, and later requests read its id.
	 */
	Patient patient;

	/**
	 * 病历列表适配器
	 */
	MedicalRecordAdapter adapter;

	/**
	 * 记录是否全部加载完毕，如果未加载完毕，需要加载下一页
	 */
	boolean allLoaded = false;
	/**
	 * 是否已滑到列表底部
	 */
	boolean atListEnd = false;
	/**
	 * 下一页是否已请求且未返回
	 */
	boolean pageLoading = false;

	/**
	 * 初始化界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_patient);

		// The extras must be non-null and hold a ContactsNew under i1, otherwise this line throws.
		contact = (ContactsNew) this.getIntent().getExtras()
				.getSerializable("i1");

		// The title bar's right button becomes a group-change action that opens the same editor as
		// the header rows.
		moveToGroupButton = (TextView) findViewById(R.id.bar_right_btn2);
		moveToGroupButton.setText(getResources().getString(R.string.fzz));
		moveToGroupButton.setVisibility(View.VISIBLE);
		this.initTitleBarWithAction(
				getResources().getString(R.string.hzxq), null);

		noDataView = (RelativeLayout) findViewById(R.id.nodata);
		listView = (ListView) findViewById(R.id.hide_list);

		footerView = (RelativeLayout) View.inflate(context,
				R.layout.pull_down_foot, null);

		listView.addFooterView(footerView);

		headerView = (RelativeLayout) View.inflate(context,
				R.layout.activity_patient_head, null);

		listView.addHeaderView(headerView);

		// 查找控件

		nameText = (TextView) headerView.findViewById(R.id.name);
		telText = (TextView) headerView.findViewById(R.id.patientmg_tel_text1);
		remarkText = (TextView) headerView
				.findViewById(R.id.patientmg_remark_text);
		positionText = (TextView) headerView
				.findViewById(R.id.patientmg_postion_text);
		nicknameText = (TextView) headerView
				.findViewById(R.id.patientmg_nicheng_text1);
		groupText = (TextView) headerView
				.findViewById(R.id.patientmg_group_text);
		avatarView = (ImageView) headerView.findViewById(R.id.icon);
		sexView = (ImageView) headerView.findViewById(R.id.img_sex);

		nicknameLayout = (RelativeLayout) headerView
				.findViewById(R.id.rl_xgmc);
		groupLayout = (RelativeLayout) headerView.findViewById(R.id.rl_xgfz);

		deleteButton = (Button) headerView.findViewById(R.id.btn_delete);
		sendButton = (Button) headerView.findViewById(R.id.btn_send);

		// Disabled until fillHeader runs with a loaded patient, so send and delete cannot act
		// before patient data exists.
		sendButton.setEnabled(false);
		deleteButton.setEnabled(false);

		nicknameLayout.setOnClickListener(this);
		groupLayout.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		moveToGroupButton.setOnClickListener(this);

		adapter = new MedicalRecordAdapter(this);

		listView.setAdapter(adapter);

		// Paging is started from the footer tap and from the scroll listener; both listeners are
		// given this activity.
		footerView.setOnClickListener(new LoadMoreRecordsClickListener(this));

		listView.setOnScrollListener(new LoadMoreRecordsScrollListener(this));

		try {
			JsonObject jo = new JsonObject();
			JsonObject prop = new JsonObject();

			prop.addProperty("PatientId", contact.getId());

			jo.add("Body", prop);

			jo.add("Header", MainActivity.headerJson);

			// Code 1 starts the chain handled in handleResult case 1: store the patient, load
			// records, fill the header.
			startRequest(1, getString(R.string.progress_loading),

			"https://api.example/AppApi2/api/User/GetContact", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the loaded patient into the header views and enables the send and delete buttons. The
	 * top line shows the nickname or, when that is null, the contact's display name. onClick
	 * passes that shown text on as the name to edit.
	 */
	private void fillHeader() {
		if (patient != null) {
			GlobalApplication.getImageLoader().displayImage(
					patient.getProfilePicture(), avatarView,
					GlobalApplication.getCellOptions());
			if (patient.getNickname() != null) {
				telText.setText(patient.getNickname());
			} else {
				telText.setText(contact.getDisplayName());
			}

			nicknameText.setText(getResources().getString(R.string.mz)
					+ contact.getDisplayName());

			// Gender 1 selects R.drawable.meal; any other value selects R.drawable.femal.
			sexView.setImageResource(patient.getGender() == 1 ? R.drawable.meal
					: R.drawable.femal);
			// An age string of "0" blanks the line; any other value, such as "35", is shown with
			// the R.string.s suffix added.
			if (patient.getAge().equals("0")) {
				remarkText.setText("");
			} else {
				remarkText.setText(patient.getAge() + getResources().getString(R.string.s));
			}

			positionText.setText(getResources().getString(R.string.dq) + patient.getRegion());
			// A patient without a group shows the R.string.wfz text after the group label.
			if (patient.getGroup() != null) {
				groupText.setText(getResources().getString(R.string.fz)
						+ patient.getGroup().getGroupName());
			} else {
				groupText.setText(getResources().getString(R.string.fz) + getResources().getString(R.string.wfz));
			}
			sendButton.setEnabled(true);
			deleteButton.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Both header rows, and the title button below, open PatientActivityfzshezhi with the same
		// extras: i1 is the shown name, i9 the group name, i10 the group id (or -1 plus the
		// R.string.wfz text when there is no group), and i11 the contact id. Request code 1 ties
		// the result back to onActivityResult.
		case R.id.rl_xgmc:
		case R.id.rl_xgfz:
			Intent intent2 = new Intent(context, PatientActivityfzshezhi.class);
			intent2.putExtra("i1", telText.getText().toString());
			if (patient.getGroup() != null) {
				intent2.putExtra("i9", patient.getGroup().getGroupName());
				intent2.putExtra("i10", patient.getGroup().getId());
			} else {
				intent2.putExtra("i9", getResources().getString(R.string.wfz));
				intent2.putExtra("i10", -1);
			}
			intent2.putExtra("i11", contact.getId());
			startActivityForResult(intent2, 1);
			break;
		case R.id.bar_right_btn2:
			Intent intent = new Intent(context, PatientActivityfzshezhi.class);
			intent.putExtra("i1", telText.getText().toString());
			if (patient.getGroup() != null) {
				intent.putExtra("i9", patient.getGroup().getGroupName());
				intent.putExtra("i10", patient.getGroup().getId());
			} else {
				intent.putExtra("i9", getResources().getString(R.string.wfz));
				intent.putExtra("i10", -1);
			}
			intent.putExtra("i11", contact.getId());
			startActivityForResult(intent, 1);
			break;
		case R.id.btn_delete:

			// The removal request is sent only after the user confirms; its answer comes back as
			// code 2.
			new AlertDialog.Builder(context)
					.setTitle(R.string.dialog_tips)
					.setMessage(context.getString(R.string.qdscghzm))
					.setPositiveButton(R.string.dialog_confirm,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {

									try {
										JsonObject jo = new JsonObject();

										JsonObject prop = new JsonObject();
										// Removal sends the patient's id, while the loading
										// requests send the contact's id.
										prop.addProperty("PatientId",
												patient.getId());

										jo.add("Body", prop);

										jo.add("Header",
												MainActivity.headerJson);

										startRequest(
												2,
												getString(R.string.progress_loading),

												"https://api.example/AppApi2/api/User/RemoveContact",
												jo.toString());
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							})
					.setNegativeButton(R.string.dialog_cancle,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dlg,
										int whichButton) {
									dlg.dismiss();
								}
							}).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result 1 on request 1, which PatientActivityfzshezhi sets after a successful
		// update, reloads the contact. Code 5 with an empty progress text refreshes the header
		// without reloading records.
		if (requestCode == 1 && resultCode == 1) {
			try {
				JsonObject jo = new JsonObject();
				JsonObject prop = new JsonObject();

				prop.addProperty("PatientId", contact.getId());

				jo.add("Body", prop);

				jo.add("Header", MainActivity.headerJson);

				startRequest(5, "",

				"https://api.example/AppApi2/api/User/GetContact", jo.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1: {// 获取患者信息
			if (msg.what == 1) {
				patient = JsonUtils.parseObject(msg.result, null,
						Patient.class);
				if (patient != null) {
					// loadMedialRecords reads patient.getId(), so patient must be assigned before
					// this call; records start at offset 0.
					loadMedialRecords(0);
					fillHeader();
					// The cache write is posted to the base class's handler rather than run inline
					// here.
					handler.post(new Runnable() {
						@Override
						public void run() {
							// 缓存联系人
							PatientDao.getInstance();
							PatientDao.insert(patient);
						}
					});
				} else {
					ToastUtils.show( getString(R.string.error_data));
				}
			} else {
				// If the request fails, the cached patient for the contact's id is shown and its
				// records are requested; the error is shown only when the cache has none.
				PatientDao.getInstance();
				patient = PatientDao.getById(contact.getId());
				if (patient != null) {
					fillHeader();
					loadMedialRecords(0);
				} else {
					ToastUtils.show( msg.error);
				}
			}
			break;

		}
		case 2: {// 删除联系人
			if (msg.what == 1) {
				PatientDao.getInstance();
				// The cached copy is removed first, then setResult(1) reports the removal to the
				// screen that started this one before it closes with the return animation.
				PatientDao.deleteById(patient.getId());
				setResult(1);
				PatientActivity.this.onBackPressed();
				overridePendingTransition(R.anim.open_main, R.anim.close_next);
			} else {
				ToastUtils.show( msg.error);
			}
			break;
		}
		case 3: {// 获取病历单第一页
			records = new ArrayList<MedialRecords>();
			if (msg.what == 1) {
				records.addAll(JsonUtils.parseList(msg.result,
						"Items", MedialRecords.class));

				// Ten records is a full page, so paging stays open; 7 records gives 7 < 10, so the
				// list is complete. An empty first page also closes paging but leaves the no-data
				// view as laid out.
				if (records.size() > 0) {
					noDataView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);

					adapter.setRecords(records);
					adapter.notifyDataSetChanged();

					if (records.size() < 10) {// 全部加载完毕（不足多少条记录就认为是该页是最后一页）
						allLoaded = true;
						hideFooter();
					}
				} else {
					allLoaded = true;
					hideFooter();
				}
			} else {
				ToastUtils.show( msg.error);
			}
			break;
		}
		case 4: {// 获取病历单下一页
			// Cleared before parsing, so a failed page does not block the next attempt.
			pageLoading = false;
			if (msg.what == 1) {
				List<MedialRecords> temp = new ArrayList<MedialRecords>();
				temp.addAll(JsonUtils.parseList(msg.result,
						"Items", MedialRecords.class));
				adapter.appendRecords(temp);
				adapter.notifyDataSetChanged();
				// The cut-off of 10 matches the Count that loadMedialRecords sends.
				if (temp.size() < 10) {
					allLoaded = true;
					hideFooter();
				}
			} else {
				// A failed page switches the footer to click-to-load so the user can retry.
				footerView.setVisibility(View.VISIBLE);
				footerView.findViewById(R.id.loding).setVisibility(View.GONE);
				footerView.findViewById(R.id.clicktoload).setVisibility(
						View.VISIBLE);
			}
			break;
		}
		// Unlike case 1, this neither reloads records nor writes the cache.
		case 5: {// 获取患者信息
			if (msg.what == 1) {
				patient = JsonUtils.parseObject(msg.result, null,
						Patient.class);
				if (patient != null) {
					fillHeader();
				} else {
					ToastUtils.show( getString(R.string.error_data));
				}
			} else {
				PatientDao.getInstance();
				patient = PatientDao.getById(contact.getId());
				if (patient != null) {
					fillHeader();
				} else {
					ToastUtils.show( msg.error);
				}
			}
			break;
		}
		}
	}

	/**
	 * 显示底部的加载中状态
	 */
	final void showLoading() {
		footerView.setVisibility(View.VISIBLE);
		footerView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		footerView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	/**
	 * Requests the patient's records starting at offset begin, ten at a time. Begin 0 uses code 3
	 * with a progress message and Mode 0, and its answer replaces the list. Any other begin uses
	 * code 4 without a message and with Mode 1, and its answer is appended. Exceptions while
	 * building the body are only printed.
	 */
	final void loadMedialRecords(int begin) {
		try {
			if (begin == 0) {
				JsonObject jo = new JsonObject();
				JsonObject prop = new JsonObject();

				prop.addProperty("PatientId", patient.getId());
				prop.addProperty("Begin", begin);
				prop.addProperty("Count", 10);// 每页条目数
				prop.addProperty("Mode", 0);

				jo.add("Body", prop);

				jo.add("Header", MainActivity.headerJson);

				startRequest(3, getString(R.string.progress_loading),
						"https://api.example/AppApi2/api/Consultation/GetMedicalRecords",
						jo.toString());
			} else {
				JsonObject jo = new JsonObject();
				JsonObject prop = new JsonObject();

				prop.addProperty("PatientId", patient.getId());
				prop.addProperty("Begin", begin);
				prop.addProperty("Count", 10);// 每页条目数

				prop.addProperty("Mode", 1);

				jo.add("Body", prop);

				jo.add("Header", MainActivity.headerJson);

				// Set just before sending; handleResult case 4 clears it whether the page succeeds
				// or fails.
				pageLoading = true;
				startRequest(4, null,
						"https://api.example/AppApi2/api/Consultation/GetMedicalRecords",
						jo.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the footer and detaches it from the list; this is how the screen shows that allLoaded
	 * is reached.
	 */
	private void hideFooter() {
		footerView.setVisibility(View.GONE);
		listView.removeFooterView(footerView);
	}

}
