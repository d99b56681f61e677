/*
 * Shows one patient's profile header above a list of that patient's medical records. onCreate
 * reads a FromUser object from the intent under "i1", disables the send and delete buttons, and
 * first asks the contact service for the patient (request code 3). A good contact reply, or a
 * failed reply where the local PatientDao holds the same id, fills the header, enables the buttons
 * and starts the records load at offset 0. Records come ten at a time: the first batch as code 1
 * with Mode 0, later batches as code 2 with Mode 1, appended to the adapter. A batch under ten
 * ends paging and removes the footer.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.database.PatientDao;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.FromUser;
import com.soldenia.specialist.domain.MedialRecords;
import com.soldenia.specialist.domain.Patient;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.adapter.MedicalRecordAdapter;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PatitentRecordsActivity extends BaseNetWorkActivity{

	

	private ListView listView;
	private List<MedialRecords> records;
	MedicalRecordAdapter adapter;
	/**
	 * Set once a records batch holds fewer than ten items.
	 */
	boolean allLoaded=false;
	boolean atListEnd=false;
	// A later batch is asked for and not yet answered.
	boolean pageLoading=false;
	RelativeLayout footerView;

	private RelativeLayout headerView;
	private TextView nicknameView;
	private TextView phoneView;
	private ImageView avatarView;
	private TextView groupView;
	private TextView remarkView;
	private TextView positionView;
	private ImageView genderView;
	private Button sendButton;
	private Button deleteButton;
	private TextView nameView;
	private FromUser fromUser;
	private RelativeLayout nicknameLayout;
	private RelativeLayout groupLayout;
	private String source;
	/**
	 * Filled either from the contact reply or from the local PatientDao; fillHeader shows nothing
	 * while it is null.
	 */
	Patient patient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_patientrecords);
		// getExtras() must be non-null and must hold the FromUser under "i1"; its id is sent with
		// every request.
		fromUser = (FromUser) this.getIntent().getExtras().getSerializable("i1");
		source=this.getIntent().getExtras().getString("i9");
		initTitleBar(getString(R.string.hzbl));
		listView = (ListView) findViewById(R.id.hide_list);
		
	
		footerView = (RelativeLayout) View.inflate(context, R.layout.pull_down_foot, null);
		listView.addFooterView(footerView);
		headerView = (RelativeLayout) View.inflate(context, R.layout.activity_patient_head, null);
		listView.addHeaderView(headerView);

		

		nameView=(TextView) headerView.findViewById(R.id.name);
		phoneView=(TextView) headerView.findViewById(R.id.patientmg_tel_text1);
		remarkView=(TextView) headerView.findViewById(R.id.patientmg_remark_text);
		positionView=(TextView) headerView.findViewById(R.id.patientmg_postion_text);
		nicknameView = (TextView) headerView.findViewById(R.id.patientmg_nicheng_text1);
		groupView=(TextView) headerView.findViewById(R.id.patientmg_group_text);
		avatarView=(ImageView) headerView.findViewById(R.id.icon); 
		genderView = (ImageView) headerView.findViewById(R.id.img_sex);
		nicknameLayout=(RelativeLayout) headerView.findViewById(R.id.rl_xgmc);
		groupLayout=(RelativeLayout) headerView.findViewById(R.id.rl_xgfz);
		deleteButton=(Button) headerView.findViewById(R.id.btn_delete);
		sendButton=(Button) headerView.findViewById(R.id.btn_send);
		// Both buttons stay disabled until fillHeader runs with a patient.
		sendButton.setEnabled(false);
		deleteButton.setEnabled(false);



		adapter = new MedicalRecordAdapter(this);
		listView.setAdapter(adapter);
		
		footerView.setOnClickListener(new PatitentRecordsLoadMoreClickListener(this));
		listView.setOnScrollListener(new PatitentRecordsScrollListener(this));


		// Records are not asked for here; their first load starts from the code 3 reply once a
		// patient is known.
		try {
			JsonObject json = new JsonObject();
			JsonObject obj = new JsonObject();
			obj.addProperty("PatientId", fromUser.getId());
			json.add("Body", obj);
			json.add("Header", MainActivity.headerJson);
			startRequest(3, getString(R.string.progress_loading), "https://api.example/AppApi2/api/User/GetContact", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Static bridge that lets the listener objects ask this activity for a later offset.
	 */
	static void requestPage(PatitentRecordsActivity activity, int i) {
		activity.loadRecords(i);
	}

	/**
	 * Both branches send PatientId, Begin set to the offset, and Count 10. Offset 0 uses Mode 0,
	 * request code 1 and a progress message. Any other offset uses Mode 1 and code 2 with no
	 * progress, and raises pageLoading until the reply arrives.
	 */
	private void loadRecords(int offset){
		try {
			if (offset == 0) {

				JsonObject json = new JsonObject();
				JsonObject obj = new JsonObject();
				obj.addProperty("PatientId", fromUser.getId());
				obj.addProperty("Begin", offset);
				obj.addProperty("Count", 10);
				obj.addProperty("Mode", 0);
				json.add("Body", obj);
				json.add("Header", MainActivity.headerJson);
				startRequest(1, getString(R.string.progress_loading), "https://api.example/AppApi2/api/Consultation/GetMedicalRecords", json.toString());
			} else {
				JsonObject json = new JsonObject();
				JsonObject obj = new JsonObject();
				obj.addProperty("PatientId", fromUser.getId());
				obj.addProperty("Begin", offset);
				obj.addProperty("Count", 10);
				obj.addProperty("Mode", 1);
				json.add("Body", obj);
				json.add("Header", MainActivity.headerJson);
				pageLoading = true;
				startRequest(2, null, "https://api.example/AppApi2/api/Consultation/GetMedicalRecords", json.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Hides the footer and detaches it from the list.
	 */
	private void hideFooter() {
		footerView.setVisibility(View.GONE);
		listView.removeFooterView(footerView);
	}

	// Shows the footer in its "loading" state.
	static void showFooterLoading(PatitentRecordsActivity activity) {
		activity.footerView.setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}
	
	
	@Override
	protected final void handleResult(AsyncTaskMessage msg) {

		switch (msg.requestCode) {
		case 1:
		{
		
			// Replaced on each first batch, so it only ever holds the first ten records; later
			// batches go to the adapter alone.
			records = new ArrayList<MedialRecords>();
			if (msg.what == 1) {
				records.addAll(JsonUtils.parseList(msg.result, "Items", MedialRecords.class));

				adapter.setRecords(records);
				adapter.notifyDataSetChanged();
				// Example: a first batch of 4 records means no second batch exists, so paging
				// stops here.
				if (records.size() < 10) {
					allLoaded = true;
					hideFooter();
				}

			} else{
				ToastUtils.show(msg.error);
			}	

		}
		break;
		case 2:
		{
			// Cleared before the success check, so a failed batch does not leave the flag raised.
			pageLoading = false;
			if (msg.what == 1) {
				// This local list shadows the field and only carries the new batch into
				// appendRecords.
				List<MedialRecords> records = new ArrayList<MedialRecords>();
				records.addAll(JsonUtils.parseList(msg.result, "Items", MedialRecords.class));
				adapter.appendRecords(records);
				adapter.notifyDataSetChanged();
				if (records.size() < 10) {
					allLoaded = true;
					hideFooter();
				}

			} else{
				footerView.setVisibility(View.VISIBLE);
				footerView.findViewById(R.id.loding).setVisibility(View.GONE);
				footerView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
			}	

		}
		break;
		case 3:
		{
			//获取详细信息返回
			if (msg.what == 1) {
				// The whole reply is parsed as a Patient, with no key into the result.
				patient = JsonUtils.parseObject(msg.result, null, Patient.class);
				if(patient != null){
					loadRecords(0);
					fillHeader();
					// After the first records request is sent and the header is filled, a
					// PatitentRecordsLoadRunnable for this activity is queued on the handler.
					handler.post(new PatitentRecordsLoadRunnable(this));
				}else{
					ToastUtils.show(getString(R.string.error_data));
				}
			
			}else{
				
				// If the contact request fails, the patient is looked up locally by the same id.
				// The header and records are loaded only if that lookup finds one.
				PatientDao.getInstance();
				patient=PatientDao.getById(fromUser.getId());
				if(patient!=null){
					fillHeader();
					loadRecords(0);
				}else{
					ToastUtils.show(msg.error);
				}
			}
		}
		break;
		default:
			break;
		}

	}
	
	/**
	 * The avatar and gender come from the FromUser object in the intent, and every other field
	 * comes from the patient.
	 */
	private void fillHeader(){
		
		if(patient!=null){
			GlobalApplication.getImageLoader().displayImage(fromUser.getProfilePicture(), avatarView, GlobalApplication.getCellOptions());
			// The phone view shows the nickname when one is set, otherwise the display name; the
			// nickname view always shows the display name.
			if (patient.getNickname()!=null) {
				phoneView.setText(patient.getNickname());
			}else {
				phoneView.setText(patient.getDisplayName());
			}
			nicknameView.setText("昵称："+patient.getDisplayName());
			genderView.setImageResource(fromUser.getGender() == 1 ? R.drawable.meal : R.drawable.femal);
			// An age of "0" leaves the remark blank, and any other value is shown with a suffix.
			// getAge must not return null here.
			if(patient.getAge().equals("0")){
				remarkView.setText("");
			}else{
				remarkView.setText(patient.getAge()+"岁");
			}
			positionView.setText("地区："+patient.getRegion());
			// A patient with no group shows a fallback string resource.
			if (patient.getGroup() != null) {
				groupView.setText("分组：" + patient.getGroup().getGroupName());
			}else{
				groupView.setText("分组：" + getResources().getString(R.string.wfz));
			}
			
			// Enabling the buttons here ties them to a patient being known, from either the
			// network or the local lookup.
			sendButton.setEnabled(true);
			deleteButton.setEnabled(true);

		}

	}
}
