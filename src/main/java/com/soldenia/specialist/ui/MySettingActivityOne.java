/*
 * Edits one service's open flag and fee, where the service is chosen by the i7 tag the caller
 * passes. onCreate reads the tag, the flag (i1) and the amount (i9), sets the titles and fills the
 * checkbox and amount field. Saving runs validateAndSave, which checks the amount against
 * per-service limits, may ask for confirmation of a zero fee, and then calls submitSetting.
 * submitSetting posts to one of six endpoints with request codes 1 to 6, and handleResult uses the
 * same codes to choose the success toast before closing the screen. The back key and back image
 * both go through confirmBeforeBack.
 */
package com.soldenia.specialist.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.utils.DialogUtils2;
import com.soldenia.specialist.utils.MoneyFormat;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;

/**
 * 服务设置二级级界面
 *
 */
public class MySettingActivityOne extends BaseNetWorkActivity implements View.OnClickListener {
	private LinearLayout fwszLayout;// 服务设置层
	private LinearLayout amountLayout, allLayout, blankAreaLayout;// 金额层、整个页面的布局、空白区域布局
	/**
	 * Once set to true it is never reset in this class, so the exit prompt keeps appearing
	 * afterwards.
	 */
	Boolean modified = false;// 是否修改服务费
	private CheckBox wzCheckBox;
	private String serviceType;// 服务类型
	private String confirmMessage;// 提示文字
	private TextView saveButton, titleText, tipsWzText, tipsFyText; // 保存按钮、标题、问诊提示、费用提示
	
	EditText amountEdit;
	TextView yuanText;
	private String initialAmount;// 初始金额
	/**
	 * Expected to be 1 (open) or 0 (closed). The save and toast logic only acts on these two
	 * values.
	 */
	int openState;// 打开状态
	/**
	 * Stays -1 until onCreate copies openState into it. confirmBeforeBack compares it with
	 * openState to detect a changed toggle.
	 */
	private int originalState = -1;// 原始状态，修改了的时候保存用
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_my_wzfw);

		titleText = (TextView) findViewById(R.id.tv_one);// 标题
		tipsWzText = (TextView) findViewById(R.id.amw_tipswz);
		tipsFyText = (TextView) findViewById(R.id.tv_fytips);
		yuanText = (TextView) findViewById(R.id.tv_yuan);

		allLayout = (LinearLayout) findViewById(R.id.amw_all);// 整个页面布局
		blankAreaLayout = (LinearLayout) findViewById(R.id.zd_lay);// 空白区域布局
		// 获取上一个视图传递过来的信息
		serviceType = getIntent().getExtras().getString("i7");

		// The tag from i7 decides which title and tips appear. The SPWZ, HZFW and SZFW tags leave
		// the fee tip with the text from the layout, and only the two ask tags show tipsWzText. An
		// unknown tag sets no title at all.
		if ("LeftMainActivity_MSWZ".equals(serviceType)) {
			this.initTitleBar(this.getString(R.string.wzfw));
			titleText.setText(this.getResources().getString(R.string.wzfw));
			tipsFyText.setText(this.getResources().getString(R.string.tips_wenzhen_setting));
			tipsWzText.setVisibility(View.VISIBLE);
		} else if (MySettingActivity.sourceTag.equals(serviceType)) {
			this.initTitleBar(this.getString(R.string.wzfw));
			titleText.setText(this.getResources().getString(R.string.wzfw));
			tipsFyText.setText(this.getResources().getString(R.string.tips_wenzhen_setting));
			tipsWzText.setVisibility(View.VISIBLE);
		} else if ("LeftMainActivity_DHWZ".equals(serviceType)) {
			this.initTitleBar(this.getString(R.string.dhfw));
			titleText.setText(this.getResources().getString(R.string.dhfw));
			tipsFyText.setText(this.getResources().getString(R.string.tips_phone_setting));
		} else if ("LeftMainActivity_JZJH".equals(serviceType)) {
			this.initTitleBar(this.getString(R.string.jzfw));
			titleText.setText(this.getResources().getString(R.string.jzfw));
			tipsFyText.setText(this.getResources().getString(R.string.tips_emergency_setting));
		} else if ("LeftMainActivity_SPWZ".equals(serviceType)) {
			this.initTitleBar(this.getString(R.string.spfw));
			titleText.setText(this.getResources().getString(R.string.spfw));
		} else if ("LeftMainActivity_HZFW".equals(serviceType)) {
			this.initTitleBar(this.getString(R.string.hzfw));
			titleText.setText(this.getResources().getString(R.string.hzfw));
		} else if ("LeftMainActivity_SZFW".equals(serviceType)) {
			this.initTitleBar(this.getString(R.string.szfw));
			titleText.setText(this.getResources().getString(R.string.szfw));
		}

		View bt = this.findViewById(R.id.image_back);
		if (bt != null) {
			bt.setOnClickListener(this);
		}

		// 接收上个界面传递的参数，判断是否已经开通
		openState = getIntent().getExtras().getInt("i1");
		// 获取之前的金额
		initialAmount = getIntent().getExtras().getString("i9");
		saveButton = (TextView) findViewById(R.id.bar_right_btn2);
		saveButton.setText(this.getResources().getString(R.string.save));
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
		amountLayout = (LinearLayout) findViewById(R.id.amw_je_lin);
		fwszLayout = (LinearLayout) findViewById(R.id.ll_my_fwsz_wzfw);
		amountLayout.setOnClickListener(this);
		
		wzCheckBox = (CheckBox) findViewById(R.id.setting_wzfw_ck);
		// The listener is attached before the setChecked calls below, so it also receives the
		// initial state whenever that call changes the box.
		wzCheckBox.setOnCheckedChangeListener(new CheckedToggleListener(this));
		
		originalState = openState;// 原始状态保存
		
		if (openState == 1) {//打开了
			this.wzCheckBox.setChecked(true);
		} else if (openState == 0) {
			this.wzCheckBox.setChecked(false);
		}

		amountEdit = (EditText) findViewById(R.id.tv_wzfw1);
		double initAmount = 0;// 初始化金额
		// A null or empty i9 gives 0. Otherwise the string is parsed after trimming, so " 30.0"
		// becomes 30.0.
		if (this.initialAmount != null && this.initialAmount.length() > 0) {
			initAmount = Double.parseDouble(this.initialAmount.trim());
		}

		amountEdit.setText(MoneyFormat.formatForEdit(initAmount));// 将金额显示到编辑框内

		// Puts the cursor after the last character so typing continues from the end.
		amountEdit.setSelection(amountEdit.getText().length());// 设置此编辑框的光标，跟着文字一起移动

		allLayout.setOnClickListener(this);
		blankAreaLayout.setOnClickListener(this);

		amountEdit.addTextChangedListener(new AmountTextWatcher(this));// 内容改变时被调用
		amountEdit.setOnFocusChangeListener(new SettingFocusListener(this));// 焦点改变时被调用
		amountEdit.setOnClickListener(new AmountClickListener(this));
	}
	/**
	 * Builds the body from openState and the trimmed amount text. The two ask tags use the keys
	 * OpenAsk/AskAmount, and every other tag uses Open/Amount. The tag then picks the request code
	 * 1 to 6 and its endpoint; handleResult must use the same numbers. A tag matching none of them
	 * sends nothing.
	 */
	final void submitSetting() {

		try {
			JsonObject jo = new JsonObject();
			JsonObject json = new JsonObject();
			if ("LeftMainActivity_MSWZ".equals(serviceType) || MySettingActivity.sourceTag.equals(serviceType)) {
				json.addProperty("OpenAsk", Integer.valueOf(openState));
				json.addProperty("AskAmount",
						Double.valueOf(amountEdit.getText().toString().trim()));
			} else {
				json.addProperty("Open", Integer.valueOf(openState));
				json.addProperty("Amount",
						Double.valueOf(amountEdit.getText().toString().trim()));
			}

			jo.add("Body", json);

			jo.add("Header", MainActivity.headerJson);
			if ("LeftMainActivity_MSWZ".equals(serviceType) || MySettingActivity.sourceTag.equals(serviceType)) {
				startRequest(1, this.getString(R.string.progress_loading),
						"https://app.example/AppApi2/api/Specialist/SetDoctorAskSettings", jo.toString());
			} else if ("LeftMainActivity_JZJH".equals(serviceType)) {
				startRequest(2, this.getString(R.string.progress_loading),
						"https://app.example/AppApi2/api/Specialist/SetDoctorEmergencySettings", jo.toString());
			} else if ("LeftMainActivity_DHWZ".equals(serviceType)) {
				startRequest(3, this.getString(R.string.progress_loading),
						"https://app.example/AppApi2/api/Specialist/SetDoctorTelSettings", jo.toString());
			} else if ("LeftMainActivity_SPWZ".equals(serviceType)) {
				startRequest(4, this.getString(R.string.progress_loading),
						"https://app.example/AppApi2/api/Specialist/SetDoctorVideoSettings", jo.toString());
			} else if ("LeftMainActivity_HZFW".equals(serviceType)) {
				startRequest(5, this.getString(R.string.progress_loading),
						"https://app.example/AppApi2/api/Specialist/SetDoctorGroupConSettings", jo.toString());
			}else if("LeftMainActivity_SZFW".equals(serviceType)){
				startRequest(6,getString(R.string.progress_loading),"https://app.example/AppApi2/api/Specialist/SetDoctorFirstConSettings",jo.toString());			
			}
		} catch (Exception e) {
			// A non-numeric amount throws inside the try and is only printed, so the screen stays
			// open and no request goes out.
			e.printStackTrace();
		}
	}

	@Override
	protected final void handleResult(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			if (message.what == 1)// 如果进来则存在的返回Type的判断类型
			{
				// Every case does the same thing: the toast depends on whether the service was
				// opened or closed, and then onBackPressed returns to MySettingActivity, whose
				// onActivityResult reloads the list. A failed reply (what != 1) leaves the editor
				// open with no message.
				if (openState == 1) {// 打开了
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_szcg1));
				} else if (openState == 0) {
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_szcg2));
				}
				this.onBackPressed();
			}
			break;
		case 2:
			if (message.what == 1) { // 如果进来则存在的返回Type的判断类型
				if (openState == 1) {
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_jzjh1));
				} else if (openState == 0) {
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_jzjh2));
				}
				this.onBackPressed();
			}
			break;
		case 3:
			if (message.what == 1) { // 如果进来则存在的返回Type的判断类型
				if (openState == 1) {
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_dhwz1));
				} else if (openState == 0) {
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_dhwz2));
				}
				this.onBackPressed();
			}
			break;
		case 4:
			if (message.what == 1) { // 如果进来则存在的返回Type的判断类型
				if (openState == 1) {
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_spwz1));
				} else if (openState == 0) {
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_spwz2));
				}
				this.onBackPressed();
			}
			break;
		case 5:
			if (message.what == 1) {
				if (openState == 1) {
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_hzfw1));
				} else if (openState == 0) {
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_hzfw2));
				}
				this.onBackPressed();
			}
			break;
		case 6:
			if (message.what == 1) {
				if (openState == 1) {
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_szfw1));
				} else if (openState == 0) {
					ToastUtils.show(this
							.getResources()
							.getString(R.string.wz_szfw2));
				}
				this.onBackPressed();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			this.confirmBeforeBack();
			break;
		case R.id.amw_all:
			amountEdit.clearFocus();
			break;
		case R.id.zd_lay:
			amountEdit.clearFocus();
			break;
		// Drops the fraction before editing. "12.50" is split on "." into ["12","50"] and "12" is
		// kept, while ".5" leaves an empty field. It then focuses the field, hides the currency
		// label and asks the input method to show the keyboard.
		case R.id.amw_je_lin:// 整个服务费布局
			String amount = amountEdit.getText().toString();
			if (amount != null && amount.length() > 0) {
				String[] sts = amount.split("\\.");
				if (sts.length > 0) {
					amount = sts[0];
				}
			}
			this.amountEdit.setText(amount);
			amountEdit.requestFocus();

			// 隐藏元
			yuanText.setVisibility(View.GONE);
			InputMethodManager imm2 = (InputMethodManager) amountEdit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm2.showSoftInput(amountEdit, 0);
			break;
		case R.id.bar_right_btn2:
			this.validateAndSave();
			break;
		}
	}
	
	/**
	 * Rejects an empty field or a lone "." first. Then the limits are checked in this order: the
	 * MSWZ tag below 1; either ask tag outside 1 to 2000; JZJH, DHWZ or SPWZ outside 0 to 10000.
	 * HZFW and SZFW have no range check. Passing these, a zero amount with openState 1 needs
	 * confirmation; anything else submits at once. For example, "0" with the JZJH tag open asks
	 * for confirmation, while the same amount with the service closed submits directly.
	 */
	final void validateAndSave() {
		if (StringUtils.isEmpty(amountEdit.getText()
				.toString().trim()) || ".".equals(amountEdit.getText().toString().trim())) {
			if ("LeftMainActivity_MSWZ".equals(serviceType) || MySettingActivity.sourceTag.equals(serviceType)) {
				ToastUtils.showRes(R.string.wzfwjebnwk);
			} else {
				ToastUtils.showRes(R.string.jebnwk);
			}
		} else {
			double amout = Double.parseDouble(amountEdit.getText().toString().trim());
			// Because this MSWZ check comes first, the range branch below can only catch MSWZ
			// amounts above 2000, while the ask tag from MySettingActivity gets the range message
			// for amounts below 1 as well.
			if ("LeftMainActivity_MSWZ".equals(serviceType)	&& Double.valueOf(amountEdit.getText().toString().trim()) < 1) {
				ToastUtils.showRes(R.string.wzfwjebnwk2);
			} else if (("LeftMainActivity_MSWZ".equals(serviceType) || MySettingActivity.sourceTag.equals(serviceType)) && (amout < 1 || amout > 2000)) {
				ToastUtils.showRes(R.string.twwzjefw);
			} else if ("LeftMainActivity_JZJH".equals(serviceType) && (amout < 0 || amout > 10000)) {
				ToastUtils.showRes(R.string.emergencyjefw);
			} else if ("LeftMainActivity_DHWZ".equals(serviceType) && (amout < 0 || amout > 10000)) {
				ToastUtils.showRes(R.string.phonejefw);
			} else if ("LeftMainActivity_SPWZ".equals(serviceType) && (amout < 0 || amout > 10000)) {
				ToastUtils.showRes(R.string.videojefw);
			} else if (Double.valueOf(amountEdit.getText().toString().trim()) == 0	&& openState == 1) {
				if ("LeftMainActivity_MSWZ".equals(serviceType)) {
					confirmMessage = this.getResources().getString(	R.string.sy_twwz);
				} else if ("LeftMainActivity_JZJH".equals(serviceType)) {
					confirmMessage = this.getResources().getString(
							R.string.sy_jzdh);
				} else if ("LeftMainActivity_DHWZ".equals(serviceType)) {
					confirmMessage = this.getResources().getString(
							R.string.sy_dhwz);
				} else if ("LeftMainActivity_SPWZ".equals(serviceType)) {
					confirmMessage = this.getResources().getString(
							R.string.sy_spwz);
				} else if ("LeftMainActivity_HZFW".equals(serviceType)) {


					confirmMessage = this.getResources().getString(
							R.string.sy_hzfw);
				}else if ("LeftMainActivity_SZFW".equals(serviceType)) {
					confirmMessage = this.getResources().getString(
							R.string.sy_szfw);
				}
				// The choice is handed to DialogConfirmCallback. With the ask tags a zero amount
				// never reaches this branch, because they reject amounts below 1 earlier.
				DialogUtils2.showConfirmDialog(context,
						confirmMessage, this.getResources().getString(R.string.ts),
						new DialogConfirmCallback(this));
			}else{
				this.submitSetting();
			}
		}
	}
	/**
	 * Marks the page as modified when the toggle no longer matches the value it opened with, and
	 * asks whether to save. Otherwise it leaves at once.
	 */
	private void confirmBeforeBack(){
		if(openState!=originalState){
			modified = true;
		}
		if(modified){
			DialogUtils2.showCustomDialog(this, getString(R.string.ts),
					getString(R.string.tips_modify_save),
					getString(R.string.shi),
					getString(R.string.fou),
					new SettingActionCallback(this));
		}else{
			this.onBackPressed();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the back key so the prompt can decide. The success handlers call
		// onBackPressed directly and so skip the prompt.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.confirmBeforeBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
