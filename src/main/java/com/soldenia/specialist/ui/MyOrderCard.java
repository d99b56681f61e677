/*
 * Loads and submits bank card details together with an amount. onCreate reads the launch extras,
 * wires the views and fetches the stored card under request code 1; that result fills the name, ID
 * number, bank and card number fields. The bank name can also be replaced by a result returned
 * with request and result code 1001. submitCard collects the trimmed inputs and the amount into a
 * Body and sends it under code 2. A successful code 2 or 3 result shows a toast and leaves the
 * screen.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.Carddoc;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

/** 我的银行卡 */
public class MyOrderCard extends BaseNetWorkActivity {
	// 基本控件声明
	private String source;// 数据源标记
	EditText nameInput;// 收款人
	EditText idInput;// 身份证
	TextView bankView;// 开户银行
	EditText cardNoInput;// 银行卡号
	EditText amountInput;// 提现金额
	private Button submitButton;// 提交按钮
	private LinearLayout bankLayout;// 开户银行布局
	private Carddoc doctorCard;// 我的银行卡
	/**
	 * Null unless the launch extras name MyOrder as the source.
	 */
	String balance;// 账户余额

	// 界面加载初始化事件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		this.setContentView(R.layout.activity_myordercard);
		initTitleBar(getString(R.string.bdyhk));
		Bundle extras = getIntent().getExtras();
		// Extra "i7" names the launching screen; only "MyOrder" also supplies the balance in "i1".
		source = extras.getString("i7");
		if ("MyOrder".equals(source)) {
			// balance stays null for any other source.
			balance = getIntent().getExtras().getString("i1");
		} else if ("BankActivity".equals(source)) {
		}
		submitButton = (Button) findViewById(R.id.bar_right_btn2);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText(getResources().getString(R.string.xyb));
		submitButton.setOnClickListener(new CardSubmitListener(this));
		
		bankLayout = (LinearLayout) findViewById(R.id.ll_bank);
		nameInput = (EditText) findViewById(R.id.tv_name);
		idInput = (EditText) findViewById(R.id.tv_cardid);
		bankView = (TextView) findViewById(R.id.tv_yh);
		bankLayout.setOnClickListener(new OpenBankListener(this));
		cardNoInput = (EditText) findViewById(R.id.tv_ckr);
		amountInput = (EditText) findViewById(R.id.tv_je);

		try {
			JsonObject jsonObject = new JsonObject();
			// The card lookup sends only the shared Header, with no Body.
			jsonObject.add("Header", MainActivity.headerJson);
			startRequest(
					1,
					this.getString(R.string.progress_loading),
					"https://api.example/AppApi2/api/Specialist/GetDoctorCardInfo",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择银行完成后，回调获取参数
	 * **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001) {
			// The bank view changes only when both the request code and the result code are 1001;
			// the chosen name arrives in extra i1.
			if (resultCode == 1001) {
				Bundle extras = data.getExtras();
				String bankName = extras.getString("i1");
				bankView.setText(bankName);
			}
		}
	};

	// 提交银行卡信息及提现金额
	static void submitCard(MyOrderCard card) {
		// If the amount text is not a number, Double.valueOf throws, the catch only prints the
		// exception, and no request is sent.
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			// Each of the four text inputs is trimmed, so a blank field is sent as an empty
			// string.
			body.addProperty("CardName", card.nameInput.getText().toString().trim());
			body.addProperty("CardNo", card.cardNoInput.getText().toString().trim());
			body.addProperty("IdNumber", card.idInput.getText().toString().trim());
			body.addProperty("CardBank", card.bankView.getText().toString().trim());
			// CardSubmitListener has already refused an empty or non-numeric amount.
			body.addProperty("Amount",
					Double.valueOf(card.amountInput.getText().toString().trim()));
			jsonObject.add("Body", body);
			jsonObject.add("Header", MainActivity.headerJson);
			card.startRequest(
					2,
					card.getString(R.string.progress_loading),
					"https://api.example/AppApi2/api/Specialist/SetDoctorCardInfo",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 网络请求结果处理
	 */
	@Override
	protected final void handleResult(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			if (message.what == 1) {
				// Parsed from the whole result, since the key is null. The amount input is not
				// filled here and keeps whatever the user typed.
				doctorCard = JsonUtils.parseObject(message.result, null,
						Carddoc.class);
				nameInput.setText(doctorCard.getCardName());
				idInput.setText(doctorCard.getIdNumber());
				bankView.setText(doctorCard.getCardBank());
				cardNoInput.setText(doctorCard.getCardNo());
			} else {
				ToastUtils.show(message.error);
			}
			break;
		case 2:
			if (message.what == 1) {
				ToastUtils.show(getResources().getString(R.string.txcg));
				// On success the toast is shown and the screen closes through onBackPressed.
				this.onBackPressed();
			} else {
				ToastUtils.show(message.error);
			}
			break;
		case 3:
			// Code 3 gets exactly the same handling as code 2.
			if (message.what == 1) {
				ToastUtils.show(getResources().getString(R.string.txcg));
				this.onBackPressed();
			} else {
				ToastUtils.show(message.error);
			}
			break;
		default:
			break;
		}
	}
}
