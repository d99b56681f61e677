/*
 * Shows a signed-in doctor's service settings and opens an editor for each service. onCreate posts
 * the user id with the shared header as request 1, and the screen shows the no-data layout until
 * that reply arrives. handleResult parses the reply into mySetting, fills the price rows through
 * showSettings and then hides or shows the optional rows. Tapping a row starts an editor for
 * result 1001. Whenever any editor returns, onActivityResult sends the same query again as request
 * 2, and that reply is applied through SettingRefreshTask on the UI thread.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.MySetting;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.MoneyFormat;
import com.soldenia.specialist.utils.PrefsUtils;
import com.soldenia.specialist.utils.ServiceVisibility;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

/**
 * 服务设置界面
 *
 */
public class MySettingActivity extends BaseNetWorkActivity implements
		View.OnClickListener {
	private LinearLayout wzfwLayout;// 文字服务层
	private LinearLayout jhfwLayout;//急号服务
	private LinearLayout hzfwLayout; // 会诊
	private LinearLayout szfwLayout; // 首诊
	private LinearLayout dhfwLayout;// 电话层
	private LinearLayout jzfwLayout;// 急症层
	private LinearLayout spfwLayout;// 视频层
	private TextView wzfwMoneyText, jhfwMoneyText, dhfwMoneyText, jzfwMoneyText;
	private TextView spfwMoneyText, hzfwMoneyText, szfwMoneyText;
	private LinearLayout contentLayout;// 内容层
	private RelativeLayout noDataLayout;// 无数数据层
	/**
	 * Holds the last parsed reply. It is null until request 1 succeeds, and every row click in
	 * onClick reads from it.
	 */
	private MySetting mySetting; // 设置实体类
	/**
	 * Identifies this screen to MySettingActivityOne: its simple class name plus "_WZ".
	 * MySettingActivityOne compares it to choose the titles, JSON keys, endpoint and limits of the
	 * first service.
	 */
	public static final String sourceTag = MySettingActivity.class
			.getSimpleName() + "_WZ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_my_fwsz);// 将布局文件显示到Acitvity上

		PrefsUtils.put("a8", false);
		this.initTitleBar(this.getString(R.string.fwsz));
		contentLayout = (LinearLayout) findViewById(R.id.ll_my_amf_fwsz);

		wzfwLayout = (LinearLayout) findViewById(R.id.ll_my_amf_wzfw);
		wzfwLayout.setOnClickListener(this);

		jhfwLayout=(LinearLayout) findViewById(R.id.ll_my_amf_jhfw);
		jhfwLayout.setOnClickListener(this);

		noDataLayout = (RelativeLayout) findViewById(R.id.nodata);
		wzfwMoneyText = (TextView) findViewById(R.id.tv_wzfw_money);
		jhfwMoneyText = (TextView) findViewById(R.id.tv_jhfw_money);
		dhfwMoneyText = (TextView) findViewById(R.id.tv_dhfw_money);
		jzfwMoneyText = (TextView) findViewById(R.id.tv_jzfw_money);
		spfwMoneyText = (TextView) findViewById(R.id.tv_spfw_money);
		hzfwMoneyText = (TextView) findViewById(R.id.tv_hzfw_money);
		szfwMoneyText = (TextView) findViewById(R.id.tv_szfw_money);
		jzfwLayout = (LinearLayout) findViewById(R.id.ll_my_amf_jzfw);

		spfwLayout = (LinearLayout) findViewById(R.id.ll_my_amf_spfw);

		hzfwLayout = (LinearLayout) findViewById(R.id.ll_my_amf_hzfw);
		szfwLayout = (LinearLayout) findViewById(R.id.ll_my_amf_szfw);
		dhfwLayout = (LinearLayout) findViewById(R.id.ll_my_amf_dhfw);
		dhfwLayout.setOnClickListener(this);
		jzfwLayout.setOnClickListener(this);
		spfwLayout.setOnClickListener(this);
		hzfwLayout.setOnClickListener(this);
		szfwLayout.setOnClickListener(this);
		// Starts with the content hidden; only a non-null parsed reply in showSettings or in
		// request 2 brings it back.
		contentLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);

		try {
			JsonObject jo = new JsonObject();
			JsonObject json = new JsonObject();
			// The body carries only the current profile id, wrapped in the same Body/Header
			// envelope that onActivityResult builds for the refresh.
			json.addProperty("Id", Integer.valueOf(CurrentUserCache.getCurrentUser()
					.getProfile().getId()));
			jo.add("Body", json);

			jo.add("Header", MainActivity.headerJson);

			startRequest(1, getString(R.string.progress_loading),
					"https://app.example/AppApi2/api/Specialist/GetDoctorServiceSettings", jo.toString());
		} catch (Exception e) {
			// A failure while building the request is only printed, so no request goes out and the
			// no-data layout stays on screen.
			e.printStackTrace();
		}

	}

	@Override
	protected final void handleResult(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			// Only what == 1 counts as success. Any other value shows the no-data layout.
			if (message.what == 1)// 如果进来则存在的返回Type的判断类型
			{
				mySetting = JsonUtils.parseObject(message.result, null,
						MySetting.class);
				// Uses a null-safe path: if parsing yields null, showSettings does nothing and the
				// no-data layout set in onCreate stays visible.
				showSettings();
				this.refreshServiceVisibility(); // 重新设置服务界面的显示和隐藏
			} else {
				contentLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
			}

			break;
		case 2:
			// Request 2 is the quiet refresh after an editor closes. On failure the content stays
			// visible with the values already shown rather than switching to no-data.
			if (message.what == 1)// 如果进来则存在的返回Type的判断类型
			{
				mySetting = JsonUtils.parseObject(message.result, null,
						MySetting.class);
				if (mySetting != null) {
					contentLayout.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
					// Only a non-null parse replaces what is shown; a null result leaves the
					// earlier rows as they were.
					this.runOnUiThread(new SettingRefreshTask(this));
				}
			} else {
				contentLayout.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
			}
			break;

		}
	}

	@Override
	public void onClick(View v) {
		Intent itn;
		switch (v.getId()) {
		case R.id.ll_my_amf_wzfw: // 文字服务层
			// Every editor except the one below gets three extras. i7 is a tag string, which must
			// match one of the tags MySettingActivityOne compares. i1 is the open flag. i9 is the
			// amount turned into a string with + "", which the editor parses back with
			// Double.parseDouble.
			itn = new Intent(MySettingActivity.this, MySettingActivityOne.class);
			itn.putExtra("i7", sourceTag);
			itn.putExtra("i1", mySetting.getOpenAsk());
			itn.putExtra("i9", mySetting.getAskAmount() + "");
			this.startActivityForResult(itn, 1001);
			break;
		case R.id.ll_my_amf_jhfw://急号服务
			itn = new Intent(MySettingActivity.this, MySettingJhfwActivity.class);
			// This row passes the whole mySetting object instead of the tag, flag and amount, and
			// opens a different editor.
			itn.putExtra("i1", mySetting);
			this.startActivityForResult(itn, 1001);
			break;
		case R.id.ll_my_amf_dhfw: // 电话服务层
			itn = new Intent(MySettingActivity.this, MySettingActivityOne.class);
			itn.putExtra("i7", "LeftMainActivity_DHWZ");
			itn.putExtra("i1", mySetting.getOpenTel());
			itn.putExtra("i9", mySetting.getTelAmount() + "");
			this.startActivityForResult(itn, 1001);
			break;
		case R.id.ll_my_amf_jzfw:// 急诊服务层
			itn = new Intent(MySettingActivity.this, MySettingActivityOne.class);
			itn.putExtra("i7", "LeftMainActivity_JZJH");
			itn.putExtra("i1", mySetting.getOpenEmergency());
			itn.putExtra("i9", mySetting.getEmergencyAmount() + "");
			this.startActivityForResult(itn, 1001);
			break;

		case R.id.ll_my_amf_spfw:// 视频服务层
			itn = new Intent(MySettingActivity.this, MySettingActivityOne.class);
			itn.putExtra("i7", "LeftMainActivity_SPWZ");
			itn.putExtra("i1", mySetting.getOpenVideo());
			itn.putExtra("i9", mySetting.getVideoAmount() + "");
			this.startActivityForResult(itn, 1001);
			break;

		case R.id.ll_my_amf_hzfw:// 会诊服务层
			itn = new Intent(MySettingActivity.this, MySettingActivityOne.class);
			itn.putExtra("i7", "LeftMainActivity_HZFW");
			itn.putExtra("i1", mySetting.getOpenGroupCon());
			itn.putExtra("i9", mySetting.getGroupConAmount() + "");
			this.startActivityForResult(itn, 1001);
			break;
		case R.id.ll_my_amf_szfw:// 首诊服务层
			itn = new Intent(MySettingActivity.this, MySettingActivityOne.class);
			itn.putExtra("i7", "LeftMainActivity_SZFW");
			itn.putExtra("i1", mySetting.getOpenFirstCon());
			itn.putExtra("i9", mySetting.getFirstConAmount() + "");
			this.startActivityForResult(itn, 1001);
			break;

		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Refetches for any result code, including a cancelled editor, so the list always reloads
		// after returning from any row.
		if (requestCode == 1001) {
			try {
				JsonObject jo = new JsonObject();
				JsonObject json = new JsonObject();
				json.addProperty("Id", Integer.valueOf(CurrentUserCache
						.getCurrentUser().getProfile().getId()));

				jo.add("Body", json);

				jo.add("Header", MainActivity.headerJson);
				// Uses an empty progress message, unlike the first load.
				startRequest(2, "", "https://app.example/AppApi2/api/Specialist/GetDoctorServiceSettings",
						jo.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Renders each service the same way: an open flag of 0 shows the wzcolse string in gray3, and
	 * any other value shows the formatted amount in orange_color. For example, with openTel 1 and
	 * telAmount 50, the phone row shows MoneyFormat.formatForDisplay(50) in orange. Does nothing
	 * when mySetting is null.
	 */
	final void showSettings() {
		if (mySetting != null) {
			contentLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			// 设置问诊服务费
			int open = mySetting.getOpenAsk();
			if (open == 0) {
				wzfwMoneyText.setText(getResources().getString(
						R.string.wzcolse));
				wzfwMoneyText.setTextColor(getResources().getColor(
						R.color.gray3));
			} else {
				wzfwMoneyText
						.setText(MoneyFormat.formatForDisplay(mySetting.getAskAmount()));
				wzfwMoneyText.setTextColor(getResources().getColor(
						R.color.orange_color));
			}
			//急号服务
			int addNum=mySetting.getOpenAddNum();
			// The value checked here comes from getOpenAddNum and the amount from getAddNumAmount,
			// not from the ask fields.
			if (addNum == 0) {
				jhfwMoneyText.setText(getResources().getString(
						R.string.wzcolse));
				jhfwMoneyText.setTextColor(getResources().getColor(
						R.color.gray3));
			} else {
				jhfwMoneyText
						.setText(MoneyFormat.formatForDisplay(mySetting.getAddNumAmount()));
				jhfwMoneyText.setTextColor(getResources().getColor(
						R.color.orange_color));
			}

			// 设置电话服务费
			open = mySetting.getOpenTel();
			if (open == 0) {
				dhfwMoneyText.setText(getResources().getString(
						R.string.wzcolse));
				dhfwMoneyText.setTextColor(getResources().getColor(
						R.color.gray3));
			} else {
				dhfwMoneyText.setText(MoneyFormat.formatForDisplay(mySetting.getTelAmount()));
				dhfwMoneyText.setTextColor(getResources().getColor(
						R.color.orange_color));
			}
			// 设置急症服务费
			open = mySetting.getOpenEmergency();
			if (open == 0) {
				jzfwMoneyText.setText(getResources().getString(
						R.string.wzcolse));
				jzfwMoneyText.setTextColor(getResources().getColor(
						R.color.gray3));
			} else {
				jzfwMoneyText.setText(MoneyFormat.formatForDisplay(mySetting
						.getEmergencyAmount()));
				jzfwMoneyText.setTextColor(getResources().getColor(
						R.color.orange_color));
			}
			// 设置视频服务费
			open = mySetting.getOpenVideo();
			if (open == 0) {
				spfwMoneyText.setText(getResources().getString(
						R.string.wzcolse));
				spfwMoneyText.setTextColor(getResources().getColor(
						R.color.gray3));
			} else {
				spfwMoneyText
						.setText(MoneyFormat.formatForDisplay(mySetting.getVideoAmount()));
				spfwMoneyText.setTextColor(getResources().getColor(
						R.color.orange_color));
			}

			// 设置会诊服务费
			open = mySetting.getOpenGroupCon();
			if (open == 0) {
				hzfwMoneyText.setText(getResources().getString(
						R.string.wzcolse));
				hzfwMoneyText.setTextColor(getResources().getColor(
						R.color.gray3));
			} else {
				hzfwMoneyText.setText(MoneyFormat.formatForDisplay(mySetting
						.getGroupConAmount()));
				hzfwMoneyText.setTextColor(getResources().getColor(
						R.color.orange_color));
			}

			// 首诊服务费
			open = mySetting.getOpenFirstCon();

			if (open == 0) {
				szfwMoneyText.setText(getResources().getString(
						R.string.wzcolse));
				szfwMoneyText.setTextColor(getResources().getColor(
						R.color.gray3));
			} else {
				szfwMoneyText.setText(MoneyFormat.formatForDisplay(mySetting
						.getFirstConAmount()));
				szfwMoneyText.setTextColor(getResources().getColor(
						R.color.orange_color));
			}


		}
	}

	/**
	 * 控制各服务设置项的显示和隐藏
	 * 
	 */
	final void refreshServiceVisibility() {
		// Only these four rows depend on ServiceVisibility. The other rows keep the visibility set
		// in the layout.
		jzfwLayout.setVisibility(ServiceVisibility.emergencyVisibility());// 急诊服务
		spfwLayout.setVisibility(ServiceVisibility.videoVisibility());// 视频服务
		hzfwLayout.setVisibility(ServiceVisibility.consultationVisibility());// 会诊服务
		// The hz and sz rows both follow consultationVisibility, so they are always shown or
		// hidden together.
		szfwLayout.setVisibility(ServiceVisibility.consultationVisibility());// 首诊服务

	}
}
