/*
 * Hosts the app's three main pages as tabs and switches between them from a custom button bar.
 * onCreate caches the screen size, builds the shared session objects and sends the user to
 * LoginActivity when none is cached; otherwise it builds the tabs and starts push, update and
 * reply seeding. The static tab host, intents, buttons and session objects are shared: onNewIntent
 * and onClick work on them, and other screens read headerJson. The selected tab is shown by
 * disabling its button, and onClick moves that marker.
 */
package com.soldenia.specialist.ui;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.igexin.sdk.PushManager;
import com.soldenia.specialist.R;
import com.soldenia.specialist.database.HistoryDao;
import com.soldenia.specialist.domain.App;
import com.soldenia.specialist.domain.Device;
import com.soldenia.specialist.domain.Header;
import com.soldenia.specialist.domain.Histry;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.account.LoginActivity;
import com.soldenia.specialist.ui.view.fab.ButtonRectangle;
import com.soldenia.specialist.utils.AppLog2;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.DeviceUtils;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

/**
 * 主界面，用于管理三个主要页面
 * */
public class MainActivity extends ActivityGroup implements View.OnClickListener {
	
	/**
	 * These are static so that onNewIntent and onClick reach the same objects. They point at
	 * whatever the most recently created MainActivity set up.
	 */
	public static Intent leftIntent,centerIntent, accountIntent;
	public static TabHost tabHost;
	// 导航按钮
	private static ButtonRectangle tab1Button, tab2Button, tab3Button;
	/**
	 * Holds the currently selected tab button, which is kept disabled as the selection marker.
	 * onClick re-enables it before disabling the newly clicked button.
	 */
	private static View selectedButton = null;
	private Handler handler;
	private Context context;

	/**
	 * Rebuilt by initSession from the current cached user. MyAccountActivity sends headerJson as
	 * the Header of its requests, so initSession must run before those requests are built.
	 */
	public static App app;
	public static Device device;
	public static Header header;
	public static JsonElement headerJson;
	private List<Histry> histories;;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Cached in DeviceUtils statics before anything else runs, so later code can read the size
		// without a Context.
		DeviceUtils.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		DeviceUtils.screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		
		handler = new Handler();
		context = this;		
		
		// Runs before the login check, so the header is built with a null user when nobody is
		// cached.
		initSession(context);	
		
		// With no cached user, LoginActivity takes over and this instance finishes before the
		// layout or the static tab fields are set.
		if (CurrentUserCache.getCurrentUser()==null) {
			startActivity(new Intent(context, LoginActivity.class));
			finish();
		}else{
			setContentView(R.layout.activity_main);
		
			//从通知栏返回，设置相应的状态
			//通知栏画图消息 通知栏回复
			if (getIntent().getAction() != null&& (getIntent().getAction().equals("j3")|| getIntent().getAction().equals("j5")|| getIntent().getAction().equals("j6"))){
				// The target arrives as a string extra and is parsed to an int; a missing or
				// non-numeric i1 makes parseInt throw.
				GlobalApplication.pendingOpenTarget=Integer.parseInt(getIntent().getExtras().getString("i1"));
				GlobalApplication.pendingOpen = getIntent().getExtras().getBoolean("i9");
				GlobalApplication.pendingOpenType = getIntent().getExtras().getInt("i10");
			}
		
			// 主界面导航页，管理各个主要模块切换
			tabHost = (TabHost) findViewById(R.id.tabhost);
			tab1Button = (ButtonRectangle) findViewById(R.id.main_radio_tab1);
			// Role 1 hides the first button, but tab 1 is still added; it just cannot be reached
			// by click.
			if (CurrentUserCache.getCurrentUser().getRole()==1) {
				tab1Button.setVisibility(View.GONE);
			}
			tab2Button = (ButtonRectangle) findViewById(R.id.main_radio_tab2);
			tab3Button = (ButtonRectangle) findViewById(R.id.main_radio_tab3);
			// setup with the local activity manager must come before addTab, or the tabs could not
			// host activities as content.
			tabHost.setup(getLocalActivityManager());
			leftIntent = new Intent(this, LeftMainActivity.class);
			centerIntent = new Intent(this, CenterActivity2.class);
			accountIntent = new Intent(this, MyAccountActivity.class);
			// Tag 2 is added first, so it is the tab shown on start, which is why tab2Button
			// starts disabled and selected. Switching always goes by tag, not by position.
			tabHost.addTab(tabHost.newTabSpec("2").setIndicator(null,null).setContent(centerIntent));
			tabHost.addTab(tabHost.newTabSpec("1").setIndicator(null,null).setContent(leftIntent));
			tabHost.addTab(tabHost.newTabSpec("3").setIndicator(null,null).setContent(accountIntent));
			tab1Button.setOnClickListener(this);
			tab2Button.setOnClickListener(this);
			tab3Button.setOnClickListener(this);
			//首页默认选中
			tab2Button.setEnabled(false);
			selectedButton = tab2Button;
			
			//add push start
			AppLog2.info("Initlizing....");
			PushManager.getInstance().initialize(this.getApplicationContext());
			//记录session
			initSession(context);
			
			//自动更新
			UmengUpdateAgent.update(this);
			HistoryDao.getInstance();
			// Seeds the preset replies once: when the query finds no rows, every presetReplies
			// entry is saved, and later launches find rows and skip this step.
			histories = HistoryDao.getByTel("11111111111");
			if (histories.isEmpty()) {
				for (int i = 0; i < CommonQuotesActivity.presetReplies.length; i++) {
					CommonQuotesActivity.saveDefaultHistory(CommonQuotesActivity.presetReplies[i]);
				}
			} 
		}
	}
	
	/**
	 * 用此方法记录所需session
	 */
	public static void initSession(Context context){
		//初始化公共对,App&&Device,HeaderMessage
		app = new App(context);
		device = new Device(context);
		header = new Header(app,device,CurrentUserCache.getCurrentUser());
		headerJson = new Gson().toJsonTree(header);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		if (intent != null) {
			//从通知栏返回，重置相应的状态
			//通知栏画图消息 通知栏回复
			if (intent.getAction() != null && (intent.getAction().equals("j3")||intent.getAction().equals("j5")||intent.getAction().equals("j6"))) {
				GlobalApplication.pendingOpenTarget=Integer.parseInt(intent.getExtras().getString("i1"));
				GlobalApplication.pendingOpen = intent.getExtras().getBoolean("i9");
				GlobalApplication.pendingOpenType = intent.getExtras().getInt("i10");
			}
			// 订单由会诊页打开，因此总是回到会诊页
			tabHost.setCurrentTabByTag("2");
			centerIntent.setFlags(0);
			tab2Button.setEnabled(false);
			tab1Button.setEnabled(true);
			tab3Button.setEnabled(true);
			selectedButton = tab2Button;
		}
	}

	@Override
	public void onResume() {
		AppLog2.debug("onResume");
		super.onResume();
		// This registration in GlobalApplication is paired with removeActivity in onDestroy.
		GlobalApplication.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		AppLog2.verbose("onDestroy");
		super.onDestroy();
		GlobalApplication.removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		if (selectedButton != null) {
			selectedButton.setEnabled(true);
		}
		v.setEnabled(false);
		selectedButton = v;
		switch (v.getId()) {
		case R.id.main_radio_tab1:
			tabHost.setCurrentTabByTag("1");
			leftIntent.setFlags(0);
			break;
		case R.id.main_radio_tab2:
			tabHost.setCurrentTabByTag("2");
			centerIntent.setFlags(0);
			break;
		case R.id.main_radio_tab3:
			tabHost.setCurrentTabByTag("3");
			accountIntent.setFlags(0);
			break;
		}
	}
	
	
	
}
