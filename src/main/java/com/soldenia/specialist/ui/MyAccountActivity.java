/*
 * Shows the account tab page: the nickname, the avatar image, the version, two notification
 * checkboxes and four "new" dot markers, all loaded on create from the cached user and from
 * PrefsUtils. It sends one network request (code 1) for the specialist's detail, and handleResult
 * stores the reply in specialistDetail, which is passed to MyInfoActivity. onClick routes each row
 * to another screen, some with request codes 1010 to 1013. onActivityResult uses those codes to
 * hide the matching dot and, for 1010, to fetch the detail again. It also configures the update
 * check and the double-press back exit. It relies on MainActivity.initSession having built
 * headerJson.
 */
package com.soldenia.specialist.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.GrzlSpecialistDetail;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.account.LoginActivity;
import com.soldenia.specialist.ui.account.ResetPwdActivity;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity2;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.DeviceUtils;
import com.soldenia.specialist.utils.JsonData;
import com.soldenia.specialist.utils.PrefsUtils;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.update.UmengUpdateAgent;

public class MyAccountActivity extends BaseNetWorkActivity2 implements
		View.OnClickListener {
	private static String TAG = "MyAccountActivity";
	private Button logoutButton;
	private LinearLayout layoutZdjlTop, layoutZdjl1, layoutZdjl, layoutXgmm3,
			layoutXgmm2, layoutXgmm1, layoutXgmm, layoutHzpj, layoutZzh,
			layoutCode, layoutZdjc, layoutSfbz1, layoutSfbz11, layoutLxkx;
	private TextView nickView, walletView, serviceFeeView, versionNameView;
	private ImageView codeImage;
	ImageView grzlDotImage, wdzhDotImage, wzyjhDotImage,
			sysmDotImage, newDotImage;
	private CheckBox vibrateCheck, soundCheck;
	/**
	 * Read only by the zdjc click. It stays false unless set elsewhere, and while it is false that
	 * click just shows the no-version toast.
	 */
	boolean updateAvailable = false;
	/**
	 * Created on the first zdjc click and reused on every later click; only its content view is
	 * rebuilt each time.
	 */
	Dialog updateDialog;
	private TextView confirmButton, cancelButton;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Starts as an empty object so the MyInfoActivity launch always passes a non-null detail, even
	 * before the request has answered.
	 */
	private GrzlSpecialistDetail specialistDetail = new GrzlSpecialistDetail();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_myaccount);
		this.initTitleBar(getString(R.string.my));
		//隐藏掉返回按钮
		this.findViewById(R.id.image_back).setVisibility(View.GONE);
		walletView = (TextView) findViewById(R.id.tv_wdzh);
		walletView.setOnClickListener(new OrderClickListener(this));
		serviceFeeView = (TextView) findViewById(R.id.tv_zxfy);
		grzlDotImage = (ImageView) findViewById(R.id.img_new_dip_grzl);
		wdzhDotImage = (ImageView) findViewById(R.id.img_new_dip_wdzh);
		wzyjhDotImage = (ImageView) findViewById(R.id.img_new_dip_wzyjh);
		sysmDotImage = (ImageView) findViewById(R.id.img_new_dip_sysm);
		layoutZdjlTop = (LinearLayout) findViewById(R.id.zdjl_laytou);
		layoutZdjl1 = (LinearLayout) findViewById(R.id.zdjl_lay1);
		layoutZdjl = (LinearLayout) findViewById(R.id.zdjl_lay);
		layoutHzpj = (LinearLayout) findViewById(R.id.hzpj_lay);
		layoutXgmm = (LinearLayout) findViewById(R.id.xgmm_lay);
		layoutXgmm1 = (LinearLayout) findViewById(R.id.xgmm_lay1);
		layoutSfbz1 = (LinearLayout) findViewById(R.id.sfbz_lay1);
		layoutSfbz11 = (LinearLayout) findViewById(R.id.sfbz_lay11);
		layoutXgmm2 = (LinearLayout) findViewById(R.id.xgmm_lay2);
		layoutXgmm3 = (LinearLayout) findViewById(R.id.xgmm_lay3);
		layoutZzh = (LinearLayout) findViewById(R.id.zzh_lay);
		layoutZdjc = (LinearLayout) findViewById(R.id.zdjc_lay);
		layoutLxkx = (LinearLayout) findViewById(R.id.lxkx_lay);
		logoutButton = (Button) findViewById(R.id.zx_lay);
		// 微信验证二维码
		layoutCode = (LinearLayout) findViewById(R.id.code_layout);
		codeImage = (ImageView) findViewById(R.id.patientmg_code_img);
		if (CurrentUserCache.getCurrentUser().getProfile()
				.getProfilePicture().equals("")) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
			imageLoader.displayImage("",
					codeImage, GlobalApplication.getLoadingOptions());
		} else {
			// 上传的头像
			if (CurrentUserCache.getCurrentUser()
					.getProfile().getProfilePicture().startsWith("file:///")) {
				imageLoader.init(ImageLoaderConfiguration.createDefault(this));
				// When a "paths" entry exists it is displayed first. The profile path is then
				// displayed on the same view right after, and that later request replaces the
				// earlier one.
				if (JsonData.getInstance().get("paths") != null) {
					imageLoader.displayImage(JsonData.getInstance().get("paths")
							.toString(), codeImage,
							GlobalApplication.getLoadingOptions());
				}
				imageLoader.displayImage(CurrentUserCache
						.getCurrentUser().getProfile()
						.getProfilePicture(), codeImage,
						GlobalApplication.getLoadingOptions());
			}
			// 登录加载时候的头像
			if (CurrentUserCache.getCurrentUser()
					.getProfile().getProfilePicture().startsWith("http://")) {
				imageLoader.init(ImageLoaderConfiguration.createDefault(this));

				imageLoader.displayImage(CurrentUserCache
						.getCurrentUser().getProfile()
						.getProfilePicture(), codeImage,
						GlobalApplication.getCellOptions());
			}
		}

		nickView = (TextView) findViewById(R.id.tv_nick);
		nickView.setText(CurrentUserCache
				.getCurrentUser().getProfile().getDisplayName());
		vibrateCheck = (CheckBox) findViewById(R.id.setting_zd_ck);
		soundCheck = (CheckBox) findViewById(R.id.setting_sy_ck);
		versionNameView = (TextView) findViewById(R.id.versionname);
		newDotImage = (ImageView) findViewById(R.id.img_new_dip);
		newDotImage.setVisibility(View.GONE);
		versionNameView.setText(this.getString(R.string.curent_version)
				+ DeviceUtils.getVersionName());
		// Role 1 loses the three rows that MainActivity's tab 1 also hides for that role.
		if (CurrentUserCache.getCurrentUser().getRole()==1) {
			layoutHzpj.setVisibility(View.GONE);
			layoutZzh.setVisibility(View.GONE);
			layoutCode.setVisibility(View.GONE);
		}
		// Each preference defaults to true, and a missing key is written back. For example, on
		// first launch a5 is absent, so the box is checked and a5=true is stored, and the next
		// launch reads the stored value.
		if (PrefsUtils.contains("a5")) {
			soundCheck.setChecked(PrefsUtils.getBoolean("a5", true));
		} else {
			soundCheck.setChecked(true);
			PrefsUtils.putBoolean("a5", true);
		}
		if (PrefsUtils.contains("a4")) {
			vibrateCheck.setChecked(PrefsUtils.getBoolean("a4", true));
		} else {
			vibrateCheck.setChecked(true);
			PrefsUtils.putBoolean("a4", true);
		}
		// Keys a6 to a9 drive the four dots the same way: absent or true shows the dot, and only a
		// stored false hides it.
		if (PrefsUtils.contains("a6")) {
			if (PrefsUtils.getBoolean("a6", true)) {
				grzlDotImage.setVisibility(View.VISIBLE);
			} else {
				grzlDotImage.setVisibility(View.GONE);
			}
		} else {
			grzlDotImage.setVisibility(View.VISIBLE);
			PrefsUtils.putBoolean("a6", true);
		}

		if (PrefsUtils.contains("a7")) {
			if (PrefsUtils.getBoolean("a7", true)) {
				wdzhDotImage.setVisibility(View.VISIBLE);
			} else {
				wdzhDotImage.setVisibility(View.GONE);
			}
		} else {
			wdzhDotImage.setVisibility(View.VISIBLE);
			PrefsUtils.putBoolean("a7", true);
		}

		if (PrefsUtils.contains("a8")) {
			if (PrefsUtils.getBoolean("a8", true)) {
				wzyjhDotImage.setVisibility(View.VISIBLE);
			} else {
				wzyjhDotImage.setVisibility(View.GONE);
			}
		} else {
			wzyjhDotImage.setVisibility(View.VISIBLE);
			PrefsUtils.putBoolean("a8", true);
		}
		if (PrefsUtils.contains("a9")) {
			if (PrefsUtils.getBoolean("a9", true)) {
				sysmDotImage.setVisibility(View.VISIBLE);
			} else {
				sysmDotImage.setVisibility(View.GONE);
			}
		} else {
			sysmDotImage.setVisibility(View.VISIBLE);
			PrefsUtils.putBoolean("a9", true);
		}

		layoutZdjlTop.setOnClickListener(this);
		layoutZdjl1.setOnClickListener(this);
		layoutZdjl.setOnClickListener(this);
		layoutHzpj.setOnClickListener(this);
		layoutXgmm.setOnClickListener(this);
		layoutXgmm1.setOnClickListener(this);
		layoutSfbz1.setOnClickListener(this);
		layoutSfbz11.setOnClickListener(this);
		layoutXgmm2.setOnClickListener(this);
		layoutXgmm3.setOnClickListener(this);
		layoutZzh.setOnClickListener(this);
		layoutZdjc.setOnClickListener(this);
		layoutLxkx.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		codeImage.setOnClickListener(this);

		vibrateCheck
				.setOnCheckedChangeListener(new VibrateCheckListener(this));
		soundCheck.setOnCheckedChangeListener(new SoundCheckListener(this));
		// 自动更新是否提示
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent
				.setUpdateListener(new UpdateResponseListener(this));
		UmengUpdateAgent.update(this);
		//加载个人详情
		loadSpecialistDetail();

	}
	
	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1: { //医生详情
			// The detail is reset first, so any msg.what other than 1 leaves an empty detail
			// rather than the previous reply.
			specialistDetail = new GrzlSpecialistDetail();
			if (msg.what == 1) {
				specialistDetail = JsonUtils.parseObject(msg.result, null,
						GrzlSpecialistDetail.class);
			}
			break;
		}
		}
	}
	
	/**
	 * Builds the request as {"Header": headerJson, "Body": {"Id": profile id}} under request code
	 * 1. Any exception, such as a missing current user, is caught and printed, and no request is
	 * sent.
	 */
	void loadSpecialistDetail() {
		try {
			JsonObject myJson1 = new JsonObject();
			JsonObject myjson2 = new JsonObject();
			myjson2.addProperty("Id", CurrentUserCache.getCurrentUser()
					.getProfile().getId());
			myJson1.add("Body", myjson2);
			// If initSession has not run, headerJson is null and Gson stores a JSON null for
			// Header.
			myJson1.add("Header", MainActivity.headerJson);
			this.startRequest(1, "",
					"https://app.example/AppApi2/api/Specialist/GetSpecialistDetail",
					myJson1.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The resultCode is not checked: returning from the screen in any way hides its dot. For
		// 1010, the detail is fetched again so the next MyInfoActivity launch gets the current
		// data.
		if (requestCode == 1010) {
			loadSpecialistDetail();
			runOnUiThread(new HideGrzlDotTask(this));
		}

		if (requestCode == 1011) {
			runOnUiThread(new HideWdzhDotTask(this));
		}

		if (requestCode == 1012) {
			runOnUiThread(new HideWzyjhDotTask(this));
		}

		if (requestCode == 1013) {
			runOnUiThread(new HideSysmDotTask(this));
		}
	}
	
	/**
	 * Starts at 0, so the first back press always lands in the toast branch.
	 */
	long lastBackTime;

	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
		// 头像图片个人微信验证码界面
		case R.id.patientmg_code_img:
			// Starts in a new task, unlike the other rows.
			intent = new Intent(context, WenxinCardActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.zdjl_laytou:
			intent = new Intent(context, MyInfoActivity.class);
			// The detail is passed as it stands when clicked, so it is the empty object if the
			// request has not answered or has failed.
			intent.putExtra("i1", specialistDetail);
			startActivityForResult(intent, 1010);
			break;
		case R.id.zdjl_lay1:
			intent = new Intent(context, MyOrder.class);
			intent.putExtra("i7", LoginActivity.modifyFindAction);
			// Request codes pair rows with dots: 1010 with grzl, 1011 with wdzh, 1012 with wzyjh
			// and 1013 with sysm; see onActivityResult.
			startActivityForResult(intent, 1011);
			break;

		case R.id.zdjl_lay:
			startActivity(new Intent(context, MyConsultationsActivity.class));
			break;
		case R.id.hzpj_lay:
			startActivity(new Intent(context, PatitentRatingsActivity.class));
			break;
		case R.id.zzh_lay:
			startActivity(new Intent(context, MyAssistantsActivity.class));
			break;
		case R.id.xgmm_lay:
			intent = new Intent(context, ResetPwdActivity.class);
			intent.putExtra("i7", LoginActivity.modifyFindAction);
			startActivity(intent);
			break;
		case R.id.sfbz_lay1:
			// RegActivity0 takes the page address in i13 and the title in i14; the same pair is
			// used by the other info rows below.
			intent = new Intent(this, RegActivity0.class);
			intent.putExtra(
					"i13",
					"https://app.example/AppApi2/Assets/about/ChargeStandard.html");
			intent.putExtra("i14", this.getResources()
					.getString(R.string.sfbz));
			startActivity(intent);
			break;
		case R.id.sfbz_lay11:
			startActivityForResult(new Intent(context, MySettingActivity.class),1012);
			break;
		case R.id.xgmm_lay1:
			intent = new Intent(this, RegActivity0.class);
			intent.putExtra(
					"i13",
					"https://app.example/AppApi2/Assets/about/directions.html");
			intent.putExtra("i14", this.getResources().getString(R.string.sysm));
			startActivityForResult(intent, 1013);
			break;
		case R.id.zdjc_lay:
			if (updateAvailable) {
				if (null == updateDialog)
					updateDialog = new AlertDialog.Builder(context).create();
				RelativeLayout dialog = (RelativeLayout) inflater.inflate(
						R.layout.dialog_alert_tips, null);
				updateDialog.show();
				updateDialog.setCanceledOnTouchOutside(true);
				// The content is set after show() because the AlertDialog installs its own layout
				// when first shown, which would replace a view set earlier.
				updateDialog.getWindow().setContentView(dialog);

				((TextView) dialog.findViewById(R.id.tips))
						.setText(getString(R.string.version_update));
				((TextView) dialog.findViewById(R.id.tv_content))
						.setText(getString(R.string.version_update_msg));
				confirmButton = (TextView) dialog
						.findViewById(R.id.btn_confirm);
				confirmButton.setText(getString(R.string.update));
				confirmButton.setTextColor(Color.parseColor("#30a0ff"));
				confirmButton.setOnClickListener(new ForceUpdateClickListener(this));

				cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
				cancelButton.setOnClickListener(new DismissUpdateDialogListener(this));
			} else {
				ToastUtils.showMessage(getString(R.string.no_version));
			}
			break;
		case R.id.lxkx_lay:
			intent = new Intent(this, RegActivity0.class);
			intent.putExtra("i13",
					"https://app.example/AppApi2/Assets/about/contactus.html");
			intent.putExtra("i14", this.getResources().getString(R.string.lxkx));
			startActivity(intent);
			break;
		case R.id.xgmm_lay2:
			intent = new Intent(this, RegActivity0.class);
			intent.putExtra("i13",
					"https://app.example/AppApi2/Assets/about/problems.html");
			intent.putExtra("i14", this.getResources().getString(R.string.cjwt));
			startActivity(intent);
			break;
		case R.id.xgmm_lay3:
			intent = new Intent(this, RegActivity0.class);
			intent.putExtra("i13",
					"https://app.example/AppApi2/Assets/about/aboutzhuan.html");
			intent.putExtra("i14",
					this.getResources().getString(R.string.gyzjh));
			startActivity(intent);
			break;
		case R.id.zx_lay:
			// Logout only happens through the positive button's listener; the negative button just
			// dismisses.
			new AlertDialog.Builder(context)
					.setTitle(R.string.dialog_tips)
					.setMessage(context.getString(R.string.logout_tips))
					.setPositiveButton(R.string.dialog_confirm,
							new LogoutDialogListener(this))
					.setNegativeButton(R.string.dialog_cancle,
							new DialogDismissListener(this))
					.show();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Two presses less than 3000 ms apart exit. For example, a press at 10000 and then at
		// 12500 exits, while a second press at 13500 shows the toast again and becomes the new
		// reference time.
		if (System.currentTimeMillis() - lastBackTime < 3000) {
			super.onBackPressed();
			handler.post(new ExitAppTask(this));
		} else {
			lastBackTime = System.currentTimeMillis();
			ToastUtils.showTip(getString(R.string.toast_back));
		}
	}

}
