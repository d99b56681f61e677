/*
 * Runs one consultation chat screen. It loads the conversation's messages from the server, or from
 * the local DAO when that fails, shows them in a list, and lets the user send text, photos and
 * recorded voice. Every send first stores a local row with status "0" and a random id and appends
 * it to pendingMessages. handleResult then takes the head of that queue for each send reply and
 * rewrites the row with the server id and status "1", or with status "2" on failure. The launching
 * screen, read from the "i7" extra, decides the page size, whether the input bar shows and which
 * request is made, while updateButtonStates turns the stored conversation status into enabled
 * controls.
 */
package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.TripleCallback;
import com.soldenia.specialist.database.ConsultationDao;
import com.soldenia.specialist.database.MessageDetailDao;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.domain.FromUser;
import com.soldenia.specialist.domain.LastMessageNew;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.domain.MessageId;
import com.soldenia.specialist.domain.OrderStatus;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.ClosePopupWindow;
import com.soldenia.specialist.ui.view.adapter.MessageAdapter2;
import com.soldenia.specialist.utils.AudioPlayer;
import com.soldenia.specialist.utils.PlaybackHelper;
import com.soldenia.specialist.utils.AppSettings;
import com.soldenia.specialist.utils.AudioRecorder;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.DialogUtils2;
import com.soldenia.specialist.utils.FileSizeUtils;
import com.soldenia.specialist.utils.FileUtil;
import com.soldenia.specialist.utils.ImageCompressor;
import com.soldenia.specialist.utils.PictureHelper;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.VoicePlayer;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes given to startRequest come back in handleResult: 1 is the first load, 2 newer
 * messages, 3 a text send, 4 a close, 5 an image send, 6 a voice send, 7 a history page, 9 a paid
 * order and 10 a free answer.
 */
@SuppressLint("ClickableViewAccessibility")
public class MessageDetailActivity2 extends BaseNetWorkActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	Button pictureBtn, quoteBtn;
	private Button referralBtn, closeBtn;
	private Button voiceTouchBtn;
	ImageView voiceBtn;
	private ImageView writeBtn;
	ImageView moreBtn;
	EditText contentEdit;
	LinearLayout widgetLayout, bottomLayout;
	PictureHelper pictureHelper;
	/**
	 * Path of the latest recording or photo. sendMessage passes it for voice, and sendMediaMessage
	 * reads image bytes and size from it as well.
	 */
	String mediaPath;
	/**
	 * Length of the current recording. stopRecording discards recordings of 2 or less, and
	 * addLocalMessage stores it only on audio rows.
	 */
	float recordLength;
	AudioRecorder audioRecorder;
	LinearLayout micLayout;
	private ImageView recordStateImg;
	TextView recordTimeText;
	private ClosePopupWindow menuPopup;
	/**
	 * Conversation id taken from history replies and written into consultation, replacing its
	 * previous id.
	 */
	private int newConsultationId;
	private TextView recordsButton;
	private int conversationId;
	/**
	 * Status field of the last conversation reply. 0 finishes the conversation, 8 triggers the
	 * one-time answer dialog, and any other value defers to orderStatus.
	 */
	private int responseStatus;
	/**
	 * Counts status-8 replies so the pay/free dialog opens only for the first one. onCreate and
	 * resetAnswerNoticeCount set it back to zero.
	 */
	int answerNoticeCount;
	SwipeRefreshLayout refreshLayout;
	AnimationDrawable recordAnimation;
	ListView messageList;
	/**
	 * Stays null until the first load, and onResume relies on that to decide whether to read
	 * stored messages first. Each code-1 reply replaces it.
	 */
	ArrayList<MessageDetailNew> messages;
	ArrayList<MessageDetailNew> historyMessages;
	/**
	 * Message being sent or just answered. applyMessageFields copies its content into the stored
	 * row, so it must be set before that call.
	 */
	private MessageDetailNew pendingMessage;
	// Sends wait here in the order they were made; each reply (3, 5, 6) takes the first.
	private ArrayList<MessageDetailNew> pendingMessages = new ArrayList<MessageDetailNew>();
	MessageAdapter2 adapter;
	private RelativeLayout rootLayout;
	ConsultationNew consultation;
	private String source;
	FromUser fromUser;
	private OrderStatus orderStatus;
	Button submitBtn;
	/**
	 * Count sent with conversation requests: 20 for MyConsultationsActivity and 9999 for every
	 * other source.
	 */
	private int pageSize = 20;
	boolean isLoading = false;
	boolean atListEnd = false;
	int recordState = 0; // 0: not on recording, 1: recording, 2: recorded
	final PlaybackHelper playbackHelper = PlaybackHelper.getInstance();
	/**
	 * fileSizeKb holds FileSizeUtils.getFileSize of the image and is divided by bytesPerKb for the
	 * Length field. For example, a size of 204800 gives 200.0.
	 */
	private int bytesPerKb = 1024;
	private float fileSizeKb = 1;
	Random random = new Random();

	/**
	 * These three are built together with the activity, so they exist before onCreate runs.
	 * changeReceiver is registered for the "Is_Change" action in onResume.
	 */
	private BroadcastReceiver changeReceiver = new MessageDetailReceiver(this);
	@SuppressLint("HandlerLeak")
	Handler recordHandler = new MessageDetailHandler(this);
	private TripleCallback confirmCallback = new MessageDetailChargeCallback(this);

	/**
	 * Lets code holding the activity mark recording as finished (state 2). The recorder itself is
	 * not stopped here.
	 */
	static void markRecordStopped(MessageDetailActivity2 activity) {
		activity.recordState = 2;
	}

	/**
	 * Zeroes the status-8 counter so the next status-8 reply opens the dialog again.
	 */
	static void resetAnswerNoticeCount(MessageDetailActivity2 activity) {
		activity.answerNoticeCount = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_messagedetails);
		// Opening the chat clears both the global and the stored unread counters.
		GlobalApplication.unreadCount = 0;
		answerNoticeCount = 0;
		AppSettings.setUnreadCount(context, 0);
		// The "i1" extra must hold the ConsultationNew. A missing bundle or extra throws at this
		// point.
		consultation = (ConsultationNew) getIntent().getExtras().getSerializable(
				"i1");
		// Clears the stored per-conversation message count. getById is expected to return a row
		// whenever the passed consultation has a positive count.
		if (consultation.getMessageCount() > 0) {
			ConsultationDao.getInstance();
			ConsultationNew cons = ConsultationDao.getById(consultation
					.getId() + "");
			cons.setMessageCount(0);
			ConsultationDao.getInstance();
			ConsultationDao.insertOrUpdate(cons);
		}
		// source names the launching screen and is compared against fixed names below. Because it
		// is called as source.equals, a null "i7" extra throws.
		source = getIntent().getExtras().getString("i7");
		initTitleBar(consultation.getFromUser().getDisplayName());
		recordsButton = (TextView) findViewById(R.id.bar_right_btn2);
		recordsButton.setText(getResources().getString(R.string.bl));
		recordsButton.setVisibility(View.VISIBLE);
		recordsButton.setOnClickListener(new MessageDetailRecordsClickListener(this));

		messageList = (ListView) findViewById(R.id.hide_list);
		adapter = new MessageAdapter2(this, this);
		fromUser = consultation.getFromUser();
		adapter.setFromUser(fromUser);
		messageList.setAdapter(adapter);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		widgetLayout = (LinearLayout) findViewById(R.id.widget_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_my);
		recordStateImg = (ImageView) findViewById(R.id.recordvoice_state_img);
		recordTimeText = (TextView) findViewById(R.id.recordTime_text);
		micLayout = (LinearLayout) findViewById(R.id.mic_layout);
		recordAnimation = (AnimationDrawable) recordStateImg.getBackground();
		moreBtn = (ImageView) findViewById(R.id.msg_morewidget_btn);
		voiceTouchBtn = (Button) findViewById(R.id.msg_voice_btn_toutch);
		voiceBtn = (ImageView) findViewById(R.id.msg_voice_btn);
		writeBtn = (ImageView) findViewById(R.id.msg_wright_btn);
		submitBtn = (Button) findViewById(R.id.msg_submit_btn);
		contentEdit = (EditText) findViewById(R.id.msg_content_edit);
		pictureBtn = (Button) findViewById(R.id.msg_picture_btn);
		quoteBtn = (Button) findViewById(R.id.msg_awayls_btn);
		referralBtn = (Button) findViewById(R.id.msg_zhuanzhen_btn);
		closeBtn = (Button) findViewById(R.id.msg_close_btn);

		// Visibility was set to VISIBLE just before this check, so the else branch always runs. As
		// a result the panel starts hidden and shows the down arrow.
		widgetLayout.setVisibility(View.VISIBLE);
		if (widgetLayout.getVisibility() == View.GONE) {
			widgetLayout.setVisibility(View.VISIBLE);
			moreBtn.setImageResource(R.drawable.btn_up);
		} else {
			widgetLayout.setVisibility(View.GONE);
			moreBtn.setImageResource(R.drawable.btn_down);
		}

		// MyConsultationsActivity hides the input bar and pages 20 at a time. Every other source
		// shows the bar, loads up to 9999 messages, and builds the close popup and picture helper
		// that onClick and onActivityResult use.
		if (source.equals("MyConsultationsActivity")) {
			bottomLayout.setVisibility(View.GONE);
			pageSize = 20;
		} else {
			pageSize = 9999;
			bottomLayout.setVisibility(View.VISIBLE);
			menuPopup = new ClosePopupWindow(this);
			pictureHelper = new PictureHelper(this);
			// Only CenterActivity2 applies the conversation status to the buttons right away.
			// Other sources leave them as they are until a reply changes the status.
			if ("CenterActivity2".equals(source)) {
				updateButtonStates();
			}
			// Role 1 gets the close button in place of the referral button.
			if (CurrentUserCache.getCurrentUser().getRole() == 1) {
				closeBtn.setVisibility(View.VISIBLE);
				referralBtn.setVisibility(View.GONE);
			}
		}
		// 下拉刷新控件
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// Registered on the view tree, so the listener runs after layout, when view sizes are
		// known.
		refreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MessageDetailSwipeDistanceListener(this));
		moreBtn.setOnClickListener(this);
		voiceBtn.setOnClickListener(this);
		writeBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		pictureBtn.setOnClickListener(this);
		quoteBtn.setOnClickListener(this);
		referralBtn.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
		contentEdit.addTextChangedListener(new MessageDetailInputWatcher(this));
		contentEdit.setOnFocusChangeListener(new MessageDetailInputFocusListener(this));
		messageList.setOnScrollListener(new MessageDetailScrollListener(this));
		voiceTouchBtn.setOnTouchListener(new MessageDetailVoiceTouchListener(this));
		// Every view inside the list except EditText gets the same touch listener.
		setupUI(findViewById(R.id.hide_list));
	}

	/**
	 * Walks the tree depth first, attaching the touch listener to every view that is not an
	 * EditText and recursing into each ViewGroup's children.
	 */
	public void setupUI(View view) {
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new MessageDetailTouchListener(this));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View childView = ((ViewGroup) view).getChildAt(i);
				this.setupUI(childView);
			}
		}
	}

	/**
	 * Hides the keyboard for whichever view has focus. When no view has focus, it does nothing.
	 */
	public static void hideSoftInput(Activity context) {
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (context.getCurrentFocus() != null) {
			inputManager.hideSoftInputFromWindow(context.getCurrentFocus()
					.getWindowToken(), 0);
		}
	}

	@Override
	public void onRefresh() {
		// Waits 1500 ms, then runs MessageDetailNextTask on the handler of the calling thread.
		new Handler().postDelayed(new MessageDetailNextTask(this), 1500);
	}

	public final ConsultationNew getMessage() {
		return consultation;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from the image pager (request 100 in onActivityResult) skips one reload and
		// clears the flag, so viewing a picture does not refetch or re-register.
		if (!GlobalApplication.backFromImagePager) {
			((GlobalApplication) getApplication()).setMessageDetailActivity(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("Is_Change");
			registerReceiver(changeReceiver, intentFilter);
			// When messages are already loaded, the request starts from the id of the adapter's
			// last message and goes out as request 2. Otherwise it starts at 0 as request 1.
			if ("MyConsultationsActivity".equals(source)) {
				if (null != messages && messages.size() > 0) {
					requestMessages(
							adapter.getMessages().get(adapter.getCount() - 1)
									.getId(), pageSize);
				} else {
					requestMessages(0, pageSize);
				}
			} else {
				// On the first resume from CenterActivity2, the locally stored messages are shown
				// and the list scrolls to the last one before the server is asked. An empty list
				// selects 0.
				if (messages == null && "CenterActivity2".equals(source)) {
					MessageDetailDao.getInstance();
					messages = MessageDetailDao.getByConsultation(consultation
							.getId());
					adapter.setMessages(messages);
					messageList
							.setSelection(adapter.getCount() <= 0 ? 0 : adapter
									.getCount() - 1);
				}
				if (null != messages && messages.size() > 0) {
					requestMessages(
							adapter.getMessages().get(adapter.getCount() - 1)
									.getId(), pageSize);
				} else {
					requestMessages(0, pageSize);
				}
			}
		} else {
			GlobalApplication.backFromImagePager = false;
		}
	}

	/**
	 * Refetch used outside onResume. It does nothing for MyConsultationsActivity. Otherwise it
	 * starts from the adapter's last message id, or from 0 when the list is empty.
	 */
	public final void refresh() {
		if (!"MyConsultationsActivity".equals(source)) {
			if (adapter != null && adapter.getCount() > 0) {
				requestMessages(
						adapter.getMessages().get(adapter.getCount() - 1)
								.getId(), pageSize);
			} else {
				requestMessages(0, pageSize);
			}
		}
	}

	@Override
	protected final void handleResult(AsyncTaskMessage callback) {
		switch (callback.requestCode) {
		case 1:
			// messages is replaced on every code-1 reply, whether it succeeds or fails.
			this.messages = new ArrayList<MessageDetailNew>();
			if (callback.what == 1) {
				try {
					JSONObject object = new JSONObject(callback.result);
					conversationId = object.getInt("ConversationId");
					responseStatus = object.getInt("Status");
					this.orderStatus = JsonUtils.parseObject(callback.result,
							"Order", OrderStatus.class);
					// Status 0 finishes the conversation, and 8 shows the dialog on the first such
					// reply. Any other status falls to the order status: 1, 2 and 3 activate
					// input, 4 disables it, and other values change nothing.
					if (responseStatus == 0) {
						markConversationFinished(consultation.getId() + "");
					} else {
						if (responseStatus == 8) {
							answerNoticeCount++;
							if (answerNoticeCount == 1) {
								DialogUtils2.showPayFreeDialog(
										this.context,
										getResources().getString(
												R.string.answerdes),
										this.confirmCallback);
							}
						} else {
							if (orderStatus.getStatus() == 1) {
								notifyStatusActive();
							} else {
								if (orderStatus.getStatus() == 2) {
									notifyStatusActive();
								} else {
									if (orderStatus.getStatus() == 3) {
										notifyStatusActive();
									} else {
										if (this.orderStatus.getStatus() == 4) {
											notifyStatusClosed();
										}
									}
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// List parsing still runs when the JSON block above throws, because that exception
				// is only printed.
				this.messages.addAll(JsonUtils.parseList(callback.result,
						"MessageList", MessageDetailNew.class));
				fromUser = JsonUtils.parseObject(callback.result, "FromUser",
						FromUser.class);
				// The list update is posted to handler, so it runs after parsing on the handler's
				// thread.
				handler.post(new RefreshMessagesTask(this));
			} else {
				// On failure, every source except PatientActivity falls back to the stored
				// messages. The list refreshes only when there is at least one.
				if (!"PatientActivity".equals(source)) {
					MessageDetailDao.getInstance();
					messages = MessageDetailDao.getByConsultation(consultation
							.getId());
					if (messages.size() > 0) {
						handler.post(new RefreshListTask(this));
					}
				}
			}
			break;
		case 2:
			if (callback.what == 1) {// 历史记录
				try {
					JSONObject object = new JSONObject(callback.result);
					conversationId = object.getInt("ConversationId");
					responseStatus = object.getInt("Status");
					this.orderStatus = JsonUtils.parseObject(callback.result,
							"Order", OrderStatus.class);
					if (responseStatus == 0) {
						markConversationFinished(consultation.getId() + "");
					} else {
						if (responseStatus == 8) {
							answerNoticeCount++;
							if (answerNoticeCount == 1) {
								DialogUtils2.showPayFreeDialog(
										this.context,
										getResources().getString(
												R.string.answerdes),
										this.confirmCallback);
								// Unlike code 1, a first status-8 reply here also disables the
								// input controls.
								notifyStatusClosed();
							}
						} else {
							if (orderStatus.getStatus() == 1) {
								notifyStatusActive();
							} else {
								if (orderStatus.getStatus() == 2) {
									notifyStatusActive();
								} else {
									if (orderStatus.getStatus() == 3) {
										notifyStatusActive();
									} else {
										if (this.orderStatus.getStatus() == 4) {
											notifyStatusClosed();
										}
									}
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				historyMessages = new ArrayList<MessageDetailNew>();
				historyMessages.addAll(JsonUtils.parseList(callback.result,
						"MessageList", MessageDetailNew.class));
				fromUser = JsonUtils.parseObject(callback.result, "FromUser",
						FromUser.class);
				// The reply's conversation id replaces the local id before the new messages are
				// stored under it. A missing key leaves the id unchanged.
				try {
					JSONObject object = new JSONObject(callback.result);
					newConsultationId = object.getInt("ConversationId");
					consultation.setId(newConsultationId);
				} catch (JSONException e) {
				}
				if (null != historyMessages && historyMessages.size() > 0) {
					MessageDetailDao.getInstance();
					MessageDetailDao
							.insertAll(historyMessages, consultation);
				}
				handler.post(new MessageDetailRefreshTask(this));
			}
			break;
		case 3:
			// Send replies are matched to sends in order, so the oldest queued message is the one
			// this reply answers. An empty queue throws here.
			this.pendingMessage = this.pendingMessages.remove(0);
			if (callback.what == 1) {
				MessageId id = JsonUtils.parseObject(
						callback.result, null, MessageId.class);
				// The temporary row is read and deleted by its local random id. It is then written
				// back below under the server id with status 1.
				MessageDetailDao.getInstance();
				MessageDetailNew msg = MessageDetailDao
						.getByIdAndConsultation(this.pendingMessage
								.getId(), consultation.getId());
				MessageDetailDao.getInstance();
				MessageDetailDao.deleteByIds(this.pendingMessage.getId(), consultation.getId());
				// Length is carried over from the pending message, which holds recordLength for
				// audio and 0 otherwise.
				msg = applyMessageFields(msg, "1", id.getId(), this.pendingMessage
						.getLength());
				ConsultationDao.getInstance();
				// Reloads the stored conversation so the new last message is saved onto it. It
				// then broadcasts "Is_Change" to listeners.
				consultation = ConsultationDao
						.getById(consultation.getId() + "");
				LastMessageNew lm = new LastMessageNew();
				lm.setStatus(1);
				lm.setContent(msg.getContent());
				consultation.setLastMessage(lm);
				MessageDetailDao.getInstance();
				MessageDetailDao.insert(msg, consultation);
				ConsultationDao.getInstance();
				ConsultationDao.insert(consultation);
				sendBroadcast(new Intent("Is_Change"));
			} else {
				// On failure the row is stored again with status 2 and a new random id, and
				// finishSend can later load it by that id.
				MessageDetailDao.getInstance();
				MessageDetailNew messageNew = MessageDetailDao
						.getByIdAndConsultation(this.pendingMessage
								.getId(), consultation.getId());
				MessageDetailDao.getInstance();
				MessageDetailDao.deleteByIds(this.pendingMessage.getId(), consultation.getId());
				messageNew = applyMessageFields(messageNew, "2", generateMessageId(),
						this.pendingMessage.getLength());
				MessageDetailDao.getInstance();
				MessageDetailDao.insert(messageNew, consultation);
				sendBroadcast(new Intent("Is_Change"));
			}
			break;
		case 4:
			if (callback.what == 1) {
				// A successful close sets status 0 both in memory and in the stored row, and
				// updateButtonStates then disables every control.
				consultation.setStatus(0);
				updateButtonStates();
				scheduleLayoutUpdate();
				ConsultationDao.getInstance();
				ConsultationNew consultationDB = ConsultationDao
						.getById(consultation.getId() + "");
				consultationDB.setStatus(0);
				consultationDB.setStatusString(getResources().getString(
						R.string.yjsss));
				ConsultationDao.getInstance();
				ConsultationDao.insert(consultationDB);
			} else {
				ToastUtils.showToast(callback.error);
			}
			break;
		case 5:// 图片消息发送
			this.pendingMessage = this.pendingMessages.remove(0);
			if (callback.what == 1) {
				MessageId id = JsonUtils.parseObject(
						callback.result, null, MessageId.class);
				MessageDetailDao.getInstance();
				MessageDetailNew msg = MessageDetailDao
						.getByIdAndConsultation(this.pendingMessage
								.getId(), consultation.getId());
				MessageDetailDao.getInstance();
				MessageDetailDao
						.deleteByIds(this.pendingMessage.getId(), this.consultation.getId());
				// Image rows always keep length 0. The last-message text becomes a fixed image
				// string instead of the message content.
				msg = applyMessageFields(msg, "1", id.getId(), 0f);
				ConsultationDao.getInstance();
				consultation = ConsultationDao
						.getById(consultation.getId() + "");
				LastMessageNew lm2 = new LastMessageNew();
				lm2.setStatus(1);
				lm2.setContent(getResources().getString(R.string.tupian));
				consultation.setLastMessage(lm2);
				MessageDetailDao.getInstance();
				MessageDetailDao.insert(msg,
						this.consultation);
				ConsultationDao.getInstance();
				ConsultationDao.insert(consultation);
				sendBroadcast(new Intent("Is_Change"));
			} else {
				MessageDetailDao.getInstance();
				MessageDetailNew messageNew = MessageDetailDao
						.getByIdAndConsultation(this.pendingMessage
								.getId(), consultation.getId());
				MessageDetailDao.getInstance();
				MessageDetailDao.deleteByIds(this.pendingMessage.getId(), consultation.getId());
				messageNew = applyMessageFields(messageNew, "2", generateMessageId(), 0f);
				MessageDetailDao.getInstance();
				MessageDetailDao.insert(messageNew, consultation);
				sendBroadcast(new Intent("Is_Change"));
			}
			break;
		case 6:// 语音消息发送
			this.pendingMessage = this.pendingMessages.remove(0);
			if (callback.what == 1) {
				MessageId id = JsonUtils.parseObject(
						callback.result, null, MessageId.class);
				MessageDetailDao.getInstance();
				MessageDetailNew msg2 = MessageDetailDao
						.getByIdAndConsultation(pendingMessage.getId(), consultation.getId());
				MessageDetailDao.getInstance();
				MessageDetailDao.deleteByIds(this.pendingMessage.getId(), this.consultation.getId());
				// Voice rows keep the recorded length. The last-message text becomes a fixed voice
				// string.
				msg2 = applyMessageFields(msg2, "1", id.getId(), pendingMessage.getLength());
				ConsultationDao.getInstance();
				consultation = ConsultationDao
						.getById(consultation.getId() + "");
				LastMessageNew lm3 = new LastMessageNew();
				lm3.setStatus(1);
				lm3.setContent(getResources().getString(R.string.yuyin));
				consultation.setLastMessage(lm3);
				MessageDetailDao.getInstance();
				MessageDetailDao.insert(msg2, consultation);
				ConsultationDao.getInstance();
				ConsultationDao.insert(consultation);
				sendBroadcast(new Intent("Is_Change"));
			} else {
				MessageDetailDao.getInstance();
				MessageDetailNew messageNew = MessageDetailDao
						.getByIdAndConsultation(this.pendingMessage
								.getId(), consultation.getId());
				MessageDetailDao.getInstance();
				MessageDetailDao.deleteByIds(this.pendingMessage.getId(), consultation.getId());
				messageNew = applyMessageFields(messageNew, "2", generateMessageId(),
						pendingMessage.getLength());
				MessageDetailDao.getInstance();
				MessageDetailDao.insert(messageNew, consultation);
				sendBroadcast(new Intent("Is_Change"));
			}
			break;
		case 7:
			if (callback.what == 1) {
				// History pages are appended by MessageDetailAppendTask. The id key read here is
				// "ConsultationId", not the "ConversationId" used by code 2.
				ArrayList<MessageDetailNew> transferMessages = new ArrayList<MessageDetailNew>();
				transferMessages.addAll(JsonUtils.parseList(
						callback.result, "MessageList",
						MessageDetailNew.class));
				fromUser = JsonUtils.parseObject(callback.result,
						"FromUser", FromUser.class);
				try {
					JSONObject object = new JSONObject(callback.result);
					newConsultationId = object.getInt("ConsultationId");
					consultation.setId(newConsultationId);
				} catch (JSONException e) {
				}
				handler.post(new MessageDetailAppendTask(this, transferMessages));
			} else {
				// On failure the refresh spinner stops, so the pull gesture can be repeated.
				ToastUtils.showToast("暂无数据!");
				this.refreshLayout.setRefreshing(false);
			}
			break;
		case 9:// 付费会诊
			if (callback.what == 1) {
				// A paid order disables input, whereas a free answer (code 10) enables it.
				notifyStatusClosed();
				ToastUtils.showToast(this.getResources().getString(R.string.tip_five));
			} else {
				ToastUtils.showToast(this.getResources().getString(R.string.czsb));
			}
			break;
		case 10:// 免费回答
			if (callback.what == 1) {
				notifyStatusActive();
				ToastUtils.showToast(this.getResources().getString(R.string.tip_six));
			} else {
				ToastUtils.showToast(this.getResources().getString(R.string.czsb));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * type "" sends text, "1" sends an image from pictureHelper's path, and "3" sends the
	 * recording at mediaPath; any other type does nothing. The local row is stored and queued
	 * before the request, so the queue already holds it when the reply reaches handleResult.
	 */
	public final void sendMessage(String msg, String type, String url) {
		if (type.equals("")) {
			addLocalMessage(msg, "", url);
			sendTextMessage(msg);
		} else if (type.equals("1")) {
			addLocalMessage(msg, "image/jpg", url);
			// 执行上传操作
			sendMediaMessage(1, this.pictureHelper.getPath());
		} else if (type.equals("3")) {
			addLocalMessage(msg, "audio/amr", url);
			// 执行上传操作
			sendMediaMessage(3, mediaPath);
		}
	}

	/**
	 * Resends a stored message: it loads the row by id, queues it, and starts the matching
	 * request. It then marks the row status 1 and stores it right away, before any reply arrives.
	 * handleResult replaces the row again once the reply comes.
	 */
	public final void finishSend(int id, String msg, String mimeType, String url) {
		MessageDetailDao.getInstance();
		this.pendingMessage = MessageDetailDao.getByIdAndConsultation(id,
				this.consultation.getId());
		this.pendingMessages.add(this.pendingMessage);
		if (mimeType.equals("")) {
			sendTextMessage(msg);
		} else if (mimeType.equals("image/jpg")) {
			// 执行上传操作
			String imagePath = url.substring(7, url.length());
			sendMediaFromPath(1, imagePath);
		} else if (mimeType.equals("audio/amr")) {
			String voicePath = url.substring(7, url.length());
			sendMediaFromPath(3, voicePath);
		}
		this.pendingMessage.setStatus("1");
		MessageDetailDao.getInstance();
		MessageDetailDao.insert(this.pendingMessage, this.consultation);
		sendBroadcast(new Intent("Is_Change"));
	}

	/**
	 * Creates the pending row with status 0, a random id, the send time in seconds and the current
	 * user as sender, then stores and queues it. It also writes txt as the stored conversation's
	 * last message and clears the input box. The stored conversation and its last message must
	 * both exist.
	 */
	private void addLocalMessage(String txt, String mimeType, String url) {
		this.pendingMessage = new MessageDetailNew();
		this.pendingMessage.setStatus("0");
		this.pendingMessage.setContent(txt);
		this.pendingMessage.setMimeType(mimeType);
		this.pendingMessage.setUrl(url);
		// Only audio rows carry recordLength. For example, a 7.0 recording stores 7.0, while an
		// image stores 0.
		this.pendingMessage.setLength("audio/amr".equals(mimeType) ? recordLength : 0);
		this.pendingMessage.setId(generateMessageId());
		this.pendingMessage.setPlatform("");
		long time = System.currentTimeMillis() / 1000;
		this.pendingMessage.setSendTime(time);
		this.pendingMessage.setSender(CurrentUserCache.getCurrentUser()
				.getProfile().getId() + "");
		MessageDetailDao.getInstance();
		MessageDetailDao.insert(this.pendingMessage,
				consultation);
		this.pendingMessages.add(this.pendingMessage);
		ConsultationDao.getInstance();
		ConsultationNew conOld = ConsultationDao.getById(consultation
				.getId() + "");
		LastMessageNew lm = conOld.getLastMessage();
		lm.setContent(txt);
		conOld.setLastMessage(lm);
		ConsultationDao.getInstance();
		ConsultationDao.insert(conOld);
		sendBroadcast(new Intent("Is_Change"));
		contentEdit.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Toggling the panel also switches from voice input back to the text box.
		case R.id.msg_morewidget_btn:
			voiceTouchBtn.setVisibility(View.GONE);
			contentEdit.setVisibility(View.VISIBLE);
			if (widgetLayout.getVisibility() == View.GONE) {
				widgetLayout.setVisibility(View.VISIBLE);
				moreBtn.setImageResource(R.drawable.btn_up);
			} else {
				widgetLayout.setVisibility(View.GONE);
				moreBtn.setImageResource(R.drawable.btn_down);
			}
			break;
		case R.id.msg_awayls_btn:
			Intent intent = new Intent(this.context, CommonQuotesActivity.class);
			// Request code 5 brings a quote back as the "i1" extra, which onActivityResult places
			// in the text box.
			this.startActivityForResult(intent, 5);
			break;
		case R.id.msg_picture_btn:
			this.pictureHelper.takePicture();
			break;
		case R.id.msg_zhuanzhen_btn:
			Intent intent5 = new Intent(this.context, ReferralActivity.class);
			intent5.putExtra("i1", this.consultation);
			// Request code 7. Either RESULT_OK or result code 7 marks the conversation referred
			// (status 2).
			this.startActivityForResult(intent5, 7);
			break;
		case R.id.msg_close_btn:
			if (this.menuPopup.isShowing()) {
				this.menuPopup.dismiss();
			} else {
				this.menuPopup.showAtLocation(rootLayout, Gravity.CENTER,
						0,0);
			}
			break;
		case R.id.msg_voice_btn:
			// Switches to hold-to-talk: the text box and panel hide, and the write button appears
			// so the user can switch back.
			voiceBtn.setVisibility(View.GONE);
			contentEdit.setVisibility(View.GONE);
			writeBtn.setVisibility(View.VISIBLE);
			voiceTouchBtn.setVisibility(View.VISIBLE);
			widgetLayout.setVisibility(View.GONE);
			moreBtn.setImageResource(R.drawable.btn_down);
			break;
		case R.id.msg_wright_btn:
			voiceBtn.setVisibility(View.VISIBLE);
			contentEdit.setVisibility(View.VISIBLE);
			writeBtn.setVisibility(View.GONE);
			voiceTouchBtn.setVisibility(View.GONE);
			contentEdit.setFocusable(true);
			contentEdit.setFocusableInTouchMode(true);
			contentEdit.requestFocus();
			contentEdit.findFocus();
			break;
		case R.id.msg_submit_btn:
			String content = contentEdit.getEditableText().toString();
			// Blank input shows a toast instead of sending.
			if (StringUtils.isBlank(content)) {
			    ToastUtils.showToast(R.string.qsrnr);
			} else {
				sendMessage(content, "", "");
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		// Clears the application's reference to this activity; onResume sets it again.
		super.onPause();
		((GlobalApplication) this.getApplication())
				.setMessageDetailActivity(null);
	}

	/**
	 * Maps the consultation status to controls. 0 and 2 disable all input, 1 enables everything
	 * and opens the panel, and 3 enables only close and referral, leaving the rest as they were.
	 * Any other status changes nothing.
	 */
	final void updateButtonStates() {
		if (consultation.getStatus() == 0) {
			closeBtn.setEnabled(false);
			referralBtn.setEnabled(false);
			pictureBtn.setEnabled(false);
			quoteBtn.setEnabled(false);
			voiceBtn.setEnabled(false);
			moreBtn.setEnabled(false);
			contentEdit.setEnabled(false);
			return;
		} else if (consultation.getStatus() == 1) {
			closeBtn.setEnabled(true);
			referralBtn.setEnabled(true);
			this.widgetLayout.setVisibility(View.VISIBLE);
			moreBtn.setImageResource(R.drawable.btn_up);
			pictureBtn.setEnabled(true);
			quoteBtn.setEnabled(true);
			voiceBtn.setEnabled(true);
			moreBtn.setEnabled(true);
			contentEdit.setEnabled(true);
			return;
		} else if (consultation.getStatus() == 2) {
			closeBtn.setEnabled(false);
			referralBtn.setEnabled(false);
			pictureBtn.setEnabled(false);
			quoteBtn.setEnabled(false);
			voiceBtn.setEnabled(false);
			moreBtn.setEnabled(false);
			contentEdit.setEnabled(false);
			return;
		} else if (consultation.getStatus() == 3) {
			closeBtn.setEnabled(true);
			referralBtn.setEnabled(true);
			return;
		}

	}

	@Override
	protected void onStop() {
		// Clears shared playback and stops the static voice animation. The animation is set to
		// null only if it was running.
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
		unregisterReceiver(changeReceiver);
	}

	/**
	 * Acts only while recording (state 1). A recording of 2 or less is rejected: state returns to
	 * 0, length to 0 and the timer text resets. Longer recordings stay in state 2 with mediaPath
	 * ready for a type-3 send.
	 */
	protected final void stopRecording() {
		if (this.recordState == 1) {
			this.recordState = 2;
			try {
				this.audioRecorder.stop();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (recordLength <= 2) {
				Toast.makeText(context, getString(R.string.lysjgd),Toast.LENGTH_SHORT).show();
				this.recordState = 0;
				this.recordLength = 0;
				this.recordTimeText.setText("0″/60″");
			}
		}
	}

	/**
	 * Ignored while already recording. Each recording gets a new UUID file name under the external
	 * storage directory, and MessageDetailVoiceTimerTask runs on its own thread alongside the
	 * recorder. A start failure is only printed, and the state stays 1.
	 */
	protected final void startRecording() {
		if (this.recordState != 1) {
			this.recordState = 1;
			mediaPath = Environment.getExternalStorageDirectory()
					+ "/medconsult/e/media/" + UUID.randomUUID().toString()
					+ ".mp3";
			audioRecorder = new AudioRecorder(mediaPath);
			try {
				audioRecorder.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
			new Thread(new MessageDetailVoiceTimerTask(this)).start();
		}
	}

	/**
	 * Builds the Body/Header envelope shared by all requests here. PatientActivity asks by patient
	 * id, other sources by conversation id. Begin 0 uses request code 1 and any other begin uses
	 * code 2. Only sources other than PatientActivity and CenterActivity2 show a loading message
	 * on the first load.
	 */
	private void requestMessages(int begin, int count) {
		try {
			JsonObject rootJson = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			if ("PatientActivity".equals(source)) {
				bodyJson.addProperty("PatientId", consultation.getFromUser()
						.getId());
			} else {
				bodyJson.addProperty("ConversationId", consultation.getId());
			}
			bodyJson.addProperty("Begin", begin);
			bodyJson.addProperty("Count", count);
			bodyJson.addProperty("Mode", 0);
			rootJson.add("Body", bodyJson);
			rootJson.add("Header", MainActivity.headerJson);
			if (begin == 0) {
				if ("PatientActivity".equals(source)) {
					startRequest(1, null,
							"https://api.consult.example/AppApi2/api/Consultation/GetPatientsConversation",
							rootJson.toString());
				} else if ("CenterActivity2".equals(source)) {
					startRequest(1, null,
							"https://api.consult.example/AppApi2/api/Consultation/GetCurrentConversation",
							rootJson.toString());
				} else {
					startRequest(1, getString(R.string.progress_loading),
							"https://api.consult.example/AppApi2/api/Consultation/GetCurrentConversation",
							rootJson.toString());
				}
			} else {
				if ("PatientActivity".equals(source)) {
					startRequest(2, null,
							"https://api.consult.example/AppApi2/api/Consultation/GetPatientsConversation",
							rootJson.toString());
				} else {
					startRequest(2, null,
							"https://api.consult.example/AppApi2/api/Consultation/GetCurrentConversation",
							rootJson.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for 20 history messages of the given user starting at begin. It uses Mode 1 instead of
	 * the 0 in requestMessages, and the reply comes back as code 7.
	 */
	static void requestHistoryMessages(MessageDetailActivity2 activity, int fromUserId, int begin) {
		try {
			JsonObject rootJson = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("FromUserId", fromUserId);
			bodyJson.addProperty("Begin", begin);
			bodyJson.addProperty("Count", 20);
			bodyJson.addProperty("Mode", 1);
			rootJson.add("Body", bodyJson);
			rootJson.add("Header", MainActivity.headerJson);
			activity.startRequest(7, null,
					"https://api.consult.example/AppApi2/api/Consultation/GetHistoryMessages",
					rootJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Text messages send an empty MimeType and Bytes with length 0. The reply is code 3 and is
	 * matched to the head of the queue.
	 */
	private void sendTextMessage(String txt) {
		try {
			JsonObject rootJson = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("ConversationId", consultation.getId());
			bodyJson.addProperty("ToId", consultation.getFromUser().getId());
			bodyJson.addProperty("Content", txt);
			bodyJson.addProperty("MimeType", "");
			bodyJson.addProperty("Bytes", "");
			bodyJson.addProperty("Length", 0);
			rootJson.add("Body", bodyJson);
			rootJson.add("Header", MainActivity.headerJson);
			startRequest(3, null, "https://api.consult.example/AppApi2/api/Consultation/SendMessage",
					rootJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the closing result, with consultationId in the Transferred field. A successful reply
	 * (code 4) sets status 0.
	 */
	public final void closeConversation(String result,int consultationId) {
		try {
			JsonObject js = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("ConversationId", this.consultation.getId());
			bodyJson.addProperty("Results", result);
			bodyJson.addProperty("Transferred",consultationId);
			js.add("Body", bodyJson);
			js.add("Header", MainActivity.headerJson);
			startRequest(4, getString(R.string.progress_submit),
					"https://api.consult.example/AppApi2/api/Consultation/CloseConversation",
					js.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts MessageDetailHideTask to the root layout, so it runs on the UI thread after pending
	 * layout.
	 */
	private void scheduleLayoutUpdate() {
		findViewById(R.id.rl_my).post(new MessageDetailHideTask(this));
	}

	/**
	 * Marks the stored conversation as ended (status 0, message count 0) and posts the layout
	 * update. When no row exists, it inserts a new ConsultationNew with only status, status text,
	 * count and the current time in seconds.
	 */
	private void markConversationFinished(String id) {
		ConsultationDao.getInstance();
		ConsultationNew consultationDB = ConsultationDao
				.getById(id);
		scheduleLayoutUpdate();
		if (consultationDB != null) {
			consultationDB.getStatus();
			consultationDB.setStatus(0);
			consultationDB
					.setStatusString(getResources().getString(R.string.yjs));
			consultationDB.setMessageCount(0);
			ConsultationDao.getInstance();
			ConsultationDao.insert(consultationDB);
		} else {
			ConsultationNew consultationDB2 = new ConsultationNew();
			consultationDB2.setStatus(0);
			consultationDB2.setStatusString(getResources().getString(
					R.string.yjs));
			consultationDB2.setLastUpdateTime(System.currentTimeMillis() / 1000);
			consultationDB2.setMessageCount(0);
			ConsultationDao.getInstance();
			ConsultationDao.insert(consultationDB2);
		}
	}

	/**
	 * flag 1 sends an image as request 5 and flag 3 a voice clip as request 6; any other flag
	 * leaves code 0 and no MimeType. Image bytes and size come from mediaPath, which
	 * onActivityResult sets to the photo path before sending. Voice length is recordLength cast to
	 * int, so 7.8 becomes 7. A missing file sends no Bytes or Length.
	 */
	private void sendMediaMessage(int flag, String path) {
		File file = new File(path);
		try {
			JsonObject rootJson = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("ConversationId", consultation.getId());
			bodyJson.addProperty("ToId", consultation.getFromUser().getId());
			bodyJson.addProperty("Content", "");
			int requestId = 0;
			if (flag == 1) {
				requestId = 5;
				bodyJson.addProperty("MimeType", "image/jpg");
			} else if (flag == 3) {
				requestId = 6;
				bodyJson.addProperty("MimeType", "audio/amr");
			}
			if (file.exists()) {
				if (flag == 1) {
					bodyJson.addProperty("Bytes",
							ImageCompressor
									.compressFileToBase64(mediaPath));
					fileSizeKb = FileSizeUtils.getFileSize(mediaPath);
					bodyJson.addProperty("Length", fileSizeKb / bytesPerKb);
				} else {
					bodyJson.addProperty("Bytes",
							FileUtil.encodeToBase64(path));
					bodyJson.addProperty("Length", (int) (recordLength));
				}
			}
			rootJson.add("Body", bodyJson);
			rootJson.add("Header", MainActivity.headerJson);
			startRequest(requestId, null,
					"https://api.consult.example/AppApi2/api/Consultation/SendMessage", rootJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same body as sendMediaMessage, but every file read uses path. Voice length comes
	 * from pendingMessage, which finishSend loads before calling.
	 */
	private void sendMediaFromPath(int flag, String path) {
		File file = new File(path);
		try {
			JsonObject rootJson = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("ConversationId", consultation.getId());
			bodyJson.addProperty("ToId", consultation.getFromUser().getId());
			bodyJson.addProperty("Content", "");
			int requestId = 0;
			if (flag == 1) {
				requestId = 5;
				bodyJson.addProperty("MimeType", "image/jpg");
			} else if (flag == 3) {
				requestId = 6;
				bodyJson.addProperty("MimeType", "audio/amr");
			}
			if (file.exists()) {
				if (flag == 1) {
					bodyJson.addProperty("Bytes",
							ImageCompressor.compressFileToBase64(path));
					fileSizeKb = FileSizeUtils.getFileSize(path);
					bodyJson.addProperty("Length", fileSizeKb / bytesPerKb);
				} else {
					bodyJson.addProperty("Bytes",
							FileUtil.encodeToBase64(path));
					bodyJson.addProperty("Length", (int) (pendingMessage.getLength()));
				}
			}
			rootJson.add("Body", bodyJson);
			rootJson.add("Header", MainActivity.headerJson);
			startRequest(requestId, null,
					"https://api.consult.example/AppApi2/api/Consultation/SendMessage", rootJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 is the image pager returning. Whatever the result code, the flag makes the
		// next onResume skip its reload.
		if (requestCode == 100) {
			GlobalApplication.backFromImagePager = true;
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:// 拍照
				String path = this.pictureHelper.getPath();
				// An empty path means no photo was taken, so nothing is sent.
				if (!"".equals(path)) {
					mediaPath = pictureHelper.getPath();
					handler.post(new MessageDetailSendTask(this));
				}
				break;
			case 5: // 常用语
				if (data != null) {
					this.contentEdit.setText(data.getExtras()
							.getString("i1"));
				}
				break;
			case 7: // 转诊
				// Referral sets status 2 in memory and in storage, disables input and clears the
				// unread counters.
				this.consultation.setStatus(2);
				updateButtonStates();
				ConsultationDao.getInstance();
				ConsultationNew consultationDB = ConsultationDao
						.getById(this.consultation.getId() + "");
				consultationDB.setStatus(2);
				consultationDB
						.setStatusString(getResources().getString(R.string.yzz));
				ConsultationDao.getInstance();
				ConsultationDao.insert(consultationDB);
				GlobalApplication.unreadCount = 0;
				AppSettings.setUnreadCount(this.context, 0);
				break;
			case 10:
				// Request 10 returns a "path" extra that MessageDetailUploadTask sends. An empty
				// path is ignored.
				if (data != null) {
					final String paths = data.getExtras().getString("path");
					if (!TextUtils.isEmpty(paths)) {
						handler.post(new MessageDetailUploadTask(this, paths));
					}
				}
				break;
			}
		}
		// Result code 7 applies the same referral update whatever the request code was.
		if (resultCode == 7) {
			this.consultation.setStatus(2);
			updateButtonStates();
			ConsultationDao.getInstance();
			ConsultationNew consultationDB = ConsultationDao
					.getById(this.consultation.getId() + "");
			consultationDB.setStatus(2);
			consultationDB.setStatusString(getResources()
					.getString(R.string.yzz));
			ConsultationDao.getInstance();
			ConsultationDao.insert(consultationDB);
			GlobalApplication.unreadCount = 0;
			AppSettings.setUnreadCount(this.context, 0);
		}
	}

	/**
	 * nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE - 1, the modulo leaves that unchanged, and
	 * +1 gives 1 to MAX_VALUE. Ids are therefore always positive and never overflow; for example,
	 * 0 becomes 1.
	 */
	private static int generateMessageId() {
		return new Random().nextInt(Integer.MAX_VALUE) % (Integer.MAX_VALUE)
				+ 1;
	}

	@Override
	public void onBackPressed() {
		widgetLayout.getVisibility();
		super.onBackPressed();
	}

	/**
	 * orderStatus is compared with the localized free and pay strings. Free sends request 10, pay
	 * sends request 9, and any other text sends nothing.
	 */
	public final void chargeOrder(String orderStatus) {
		try {
			JsonObject rootJson = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("ConversationId", this.consultation.getId());
			bodyJson.addProperty("PatientId", this.consultation.getFromUser()
					.getId());
			rootJson.add("Body", bodyJson);
			rootJson.add("Header", MainActivity.headerJson);

			// 1、免费回答消息 2、付费会诊消息
			if (orderStatus.equals(getResources().getString(R.string.free))) {
				startRequest(10, getString(R.string.progress_submit),
						"https://api.consult.example/AppApi2/api/Order/Free", rootJson.toString());
			} else if (orderStatus
					.equals(getResources().getString(R.string.pay))) {
				startRequest(9, getString(R.string.progress_submit),
						"https://api.consult.example/AppApi2/api/Order/Charge", rootJson.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * runOnUiThread runs the task at once when called on the UI thread, and otherwise posts it
	 * there.
	 */
	private void notifyStatusClosed() {
		this.runOnUiThread(new MessageDetailDisableTask(this));
	}

	private void notifyStatusActive() {
		this.runOnUiThread(new MessageDetailStatusTask(this));
	}

	/**
	 * Sets status, id and length on target, or on a new message when the DAO found no row. Every
	 * other field is copied from pendingMessage, so handleResult sets pendingMessage from the
	 * queue first.
	 */
	private MessageDetailNew applyMessageFields(MessageDetailNew target, String status,
			int id, float length) {
		if (target != null) {
			target.setStatus(status);
			target.setId(id);
			target.setLength(length);
			target.setContent(this.pendingMessage.getContent());
			target.setMimeType(this.pendingMessage.getMimeType());
			target.setPlatform(this.pendingMessage.getPlatform());
			target.setSender(this.pendingMessage.getSender());
			target.setSendTime(this.pendingMessage.getSendTime());
			target.setUnRead(this.pendingMessage.getUnRead());
			target.setUrl(this.pendingMessage.getUrl());
		} else {
			target = new MessageDetailNew();
			target.setStatus(status);
			target.setId(id);
			target.setLength(length);
			target.setContent(this.pendingMessage.getContent());
			target.setMimeType(this.pendingMessage.getMimeType());
			target.setPlatform(this.pendingMessage.getPlatform());
			target.setSender(this.pendingMessage.getSender());
			target.setSendTime(this.pendingMessage.getSendTime());
			target.setUnRead(this.pendingMessage.getUnRead());
			target.setUrl(this.pendingMessage.getUrl());
		}
		return target;
	}
}
