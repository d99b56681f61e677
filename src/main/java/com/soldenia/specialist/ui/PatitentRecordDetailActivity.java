/*
 * Shows the message history of one medical record, received in the launching intent under "i1",
 * with a title line naming the record's specialist. The whole history is asked for in a single
 * request for up to 9999 messages from offset 0. The footer is detached right after it is added,
 * so the first load shows none. A scroll listener and a footer click listener can ask for a later
 * offset through requestPage, and that reply (request code 2) is appended to the adapter. onStop
 * and onDestroy both clear the shared audio player and stop any running voice animation.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.FromUser;
import com.soldenia.specialist.domain.MedialRecords;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.domain.Specialist;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.adapter.MessageDetailAdapter;
import com.soldenia.specialist.utils.AudioPlayer;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.VoicePlayer;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;

public class PatitentRecordDetailActivity extends BaseNetWorkActivity {



	/**
	 * The record from the intent; its id is sent with every request, and its specialist fills the
	 * title and the adapter.
	 */
	private MedialRecords records;
	MessageDetailAdapter adapter;
	/**
	 * Set when a reply holds fewer than 9999 messages.
	 */
	boolean allLoaded=false;
	boolean atListEnd=false;
	RelativeLayout footerView;
	private RelativeLayout headerView;
	private TextView recordTitleView;
	private ListView listView;
	private ArrayList<MessageDetailNew> messages;
	private FromUser fromUser;
	private Specialist specialist;

	@Override
	protected void onStop() { super.onStop();
		AudioPlayer.clear();
		if (VoicePlayer.animation != null && VoicePlayer.animation.isRunning()) {
			VoicePlayer.animation.stop();
			VoicePlayer.animation = null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AudioPlayer.clear();
		if (VoicePlayer.animation != null && VoicePlayer.animation.isRunning()) {
			VoicePlayer.animation.stop();
			VoicePlayer.animation = null;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_patientmessagedetails);
		// getExtras() must be non-null and must hold a MedialRecords under "i1", or onCreate fails
		// here.
		records = (MedialRecords) this.getIntent().getExtras().getSerializable("i1");
		initTitleBar(getString(R.string.hzblxq));
		listView = (ListView) findViewById(R.id.hide_list);
		recordTitleView = (TextView) findViewById(R.id.title);
		// Joins hospital, department and display name with spaces, then appends two string
		// resources.
		recordTitleView.setText(records.getSpecialist().getHospital()+" "+records.getSpecialist().getDepartment()+" "+records.getSpecialist().getDisplayName()+getString(R.string.ys)+getString(R.string.zdxqjl));
		specialist = records.getSpecialist();

		footerView = (RelativeLayout) View.inflate(context, R.layout.pull_down_foot, null);
		listView.addFooterView(footerView);
		// Detaching the footer at once means no loading row shows while the first request runs.
		removeFooter();
		headerView = (RelativeLayout) View.inflate(context, R.layout.activity_patientmessagedetailshead, null);
		listView.addHeaderView(headerView);
		adapter = new MessageDetailAdapter(this);
		listView.setAdapter(adapter);

		footerView.setOnClickListener(new PatitentRecordDetailLoadMoreClickListener(this));
		listView.setOnScrollListener(new PatitentRecordDetailScrollListener(this));
		loadRecords(0);

	}

	/**
	 * Static bridge that lets the listener objects ask this activity for a later offset.
	 */
	static void requestPage(PatitentRecordDetailActivity activity, int offset) {
		activity.loadRecords(offset);
	}


	/**
	 * Offset 0 is sent as request code 1 with a progress message, and any other offset as code 2
	 * with none. Count is fixed at 9999 and Mode at 0 for both.
	 */
	private void loadRecords(int offset){
		try {
			JsonObject json = new JsonObject();
			JsonObject obj = new JsonObject();
			obj.addProperty("RecordId", records.getId());
			obj.addProperty("Begin", offset);
			obj.addProperty("Count", 9999);
			obj.addProperty("Mode", 0);
			json.add("Body", obj);
			json.add("Header", MainActivity.headerJson);
			if(offset == 0){
				startRequest(1, getString(R.string.progress_loading),
						"https://api.example/AppApi2/api/Consultation/GetMedicalRecord", json.toString());
			}else{
				startRequest(2, null, "https://api.example/AppApi2/api/Consultation/GetMedicalRecord", json.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void removeFooter() {
		footerView.setVisibility(View.GONE);
		listView.removeFooterView(footerView);
	}

	// Shows the footer in its "loading" state.
	static void showFooterLoading(PatitentRecordDetailActivity activity) {
		activity.footerView.setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}


	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
		{

			// Replaced on each first reply, so the adapter gets a fresh list rather than one
			// carried over from an earlier reply.
			messages = new ArrayList<MessageDetailNew>();
			if (msg.what == 1) {
				messages.addAll(JsonUtils.parseList(msg.result, "MessageList", MessageDetailNew.class));
				// The FromUser object parsed from the reply and the specialist from the intent are
				// both passed to the adapter before its messages.
				fromUser = JsonUtils.parseObject(msg.result, "FromUser", FromUser.class);
				adapter.setCurrentUser(fromUser);
				adapter.setSpecialist(specialist);
				adapter.setMessages(messages);
				adapter.notifyDataSetChanged();
				// Example: a reply with 35 messages is below 9999, so the history counts as
				// complete and the footer is removed.
				if (messages.size() < 9999) {
					allLoaded = true;
					removeFooter();
				}

			} else{
				// A failed first load only shows the error text; the list stays empty.
				ToastUtils.show(msg.error);
			}	

		}
		break;
		case 2:
		{
			if (msg.what == 1) {
				ArrayList<MessageDetailNew> msgs = new ArrayList<MessageDetailNew>();
				msgs.addAll(JsonUtils.parseList(msg.result, "MessageList", MessageDetailNew.class));
				adapter.addMessages(msgs);
				adapter.notifyDataSetChanged();
				if (msgs.size() < 9999) {
					allLoaded = true;
					removeFooter();
				}

			} else{
				// A failed later offset puts the footer in its tap-to-load state.
				footerView.setVisibility(View.VISIBLE);
				footerView.findViewById(R.id.loding).setVisibility(View.GONE);
				footerView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
			}	

		}
		break;
		default:
			break;
		}

	}



}
