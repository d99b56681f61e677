/*
 * Shows the message history of one consultation, received in the launching intent under "i1",
 * inside a list with a header view and a footer. The conversation is asked for in a single request
 * for up to 9999 messages from offset 0. A first reply below that count marks the history complete
 * and detaches the footer. A scroll listener and a footer click listener can ask for a later
 * offset through requestPage, and that reply (request code 2) is appended to the adapter. onStop
 * and onDestroy clear the shared audio player and any running voice animation before calling
 * through to the superclass.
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
import com.soldenia.specialist.domain.Consultation2;
import com.soldenia.specialist.domain.FromUser;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.adapter.MessageDetailAdapter;
import com.soldenia.specialist.utils.AudioPlayer;
import com.soldenia.specialist.utils.PlaybackHelper;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.VoicePlayer;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;

public class PatitentRecordDetailActivity2 extends BaseNetWorkActivity {



	/**
	 * The consultation from the intent; only its conversation id is read, and it is sent with
	 * every request.
	 */
	private Consultation2 consultation;
	MessageDetailAdapter adapter;
	/**
	 * Set when a reply holds fewer than 9999 messages.
	 */
	boolean allLoaded=false;
	boolean atListEnd=false;
	RelativeLayout footerView;
	private RelativeLayout headerView;
	private TextView recordTitleView;
	
	final PlaybackHelper playbackHelper = PlaybackHelper.getInstance();
	private ListView listView;
	private ArrayList<MessageDetailNew> messages;
	private FromUser fromUser;
	@Override
	protected void onStop() {

		// Audio and the static VoicePlayer animation are released before super.onStop runs.
		AudioPlayer.clear();
		if (VoicePlayer.animation != null && VoicePlayer.animation.isRunning()) {
			VoicePlayer.animation.stop();
			VoicePlayer.animation = null;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		AudioPlayer.clear();
		if (VoicePlayer.animation != null && VoicePlayer.animation.isRunning()) {
			VoicePlayer.animation.stop();
			VoicePlayer.animation = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_patientmessagedetails);
		// getExtras() must be non-null and must hold a Consultation2 under "i1", or onCreate fails
		// here.
		consultation = (Consultation2) this.getIntent().getExtras().getSerializable("i1");
		initTitleBar(getString(R.string.hzblxq));
		listView = (ListView) findViewById(R.id.hide_list);
		recordTitleView = (TextView) findViewById(R.id.title);
		// This screen shows no title line, so the title view is hidden.
		recordTitleView.setVisibility(View.GONE);
		footerView = (RelativeLayout) View.inflate(context, R.layout.pull_down_foot, null);
		// The footer stays attached here until a first reply with fewer than 9999 messages removes
		// it.
		listView.addFooterView(footerView);
		headerView = (RelativeLayout) View.inflate(context, R.layout.activity_patientmessagedetailshead, null);
		listView.addHeaderView(headerView);
		adapter = new MessageDetailAdapter(this);
		listView.setAdapter(adapter);

		footerView.setOnClickListener(new PatitentRecordDetail2LoadMoreClickListener(this));
		listView.setOnScrollListener(new PatitentRecordDetail2ScrollListener(this));
		loadConversation(0);

	}

	/**
	 * Static bridge that lets the listener objects ask this activity for a later offset.
	 */
	static void requestPage(PatitentRecordDetailActivity2 activity, int offset) {
		activity.loadConversation(offset);
	}


	/**
	 * Offset 0 is sent as request code 1 with a progress message, and any other offset as code 2
	 * with none. Count is fixed at 9999 and Mode at 0 for both.
	 */
	private void loadConversation(int offset) {
		try {
			JsonObject json = new JsonObject();
			JsonObject obj = new JsonObject();
			obj.addProperty("ConversationId", consultation.getConversationId());
			obj.addProperty("Begin", offset);
			obj.addProperty("Count", 9999);
			obj.addProperty("Mode", 0);
			json.add("Body", obj);
			json.add("Header", MainActivity.headerJson);
			if(offset == 0){
				startRequest(1, getString(R.string.progress_loading),
						"https://api.example/AppApi2/api/Consultation/GetCurrentConversation", json.toString());
			}else{
				startRequest(2, null, "https://api.example/AppApi2/api/Consultation/GetCurrentConversation", json.toString());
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
	static void showFooterLoading(PatitentRecordDetailActivity2 activity) {
		activity.footerView.setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		activity.footerView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}




	@Override
	protected final void handleResult(AsyncTaskMessage msg) {

		switch (msg.requestCode) {
		case 1:
		{

			// Replaced on each first reply, so the adapter gets a fresh list.
			messages = new ArrayList<MessageDetailNew>();
			if (msg.what == 1) {
				messages.addAll(JsonUtils.parseList(msg.result, "MessageList", MessageDetailNew.class));
				fromUser = JsonUtils.parseObject(msg.result, "FromUser", FromUser.class);
				// Only the FromUser object from the reply is passed to the adapter here; no
				// specialist is set on this screen.
				adapter.setCurrentUser(fromUser);
				adapter.setMessages(messages);
				adapter.notifyDataSetChanged();
				// Example: 120 messages is below 9999, so the history counts as complete and the
				// footer is removed.
				if (messages.size() < 9999) {
					allLoaded = true;
					removeFooter();
				}

			} else{
				// A failed first load only shows the error text and leaves the footer attached.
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
