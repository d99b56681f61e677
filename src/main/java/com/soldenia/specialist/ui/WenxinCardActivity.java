/*
 * Business card screen: fetches the current user's card, fills the name, hospital and title views,
 * and offers saving the QR image and sharing to WeChat. The card layout starts INVISIBLE and only
 * showCard reveals it, so partly filled views never show. card stays null until a successful
 * reply, and saveQrCode and share both return early in that case. Image loading, saving and
 * sharing hand their results to listener classes that call back into this activity.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.Card;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.utils.BitmapSaveTask;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.DialogUtils;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 我的名片：头像、姓名、医院、职称和二维码，可保存二维码图片到手机或分享到微信
 */
public class WenxinCardActivity extends BaseNetWorkActivity {

	Card card;
	ImageView codeImageView;
	BitmapSaveTask saveTask;

	private LinearLayout cardLayout;
	private ImageView headImageView;
	private TextView nameView, hospitalView, titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_wenxincard);
		initTitleBar(getString(R.string.wdmp));
		cardLayout = (LinearLayout) findViewById(R.id.card_layout);
		headImageView = (ImageView) findViewById(R.id.card_head);
		nameView = (TextView) findViewById(R.id.card_name);
		hospitalView = (TextView) findViewById(R.id.card_hospital);
		titleView = (TextView) findViewById(R.id.card_title);
		codeImageView = (ImageView) findViewById(R.id.patientmg_code_img);
		((Button) findViewById(R.id.card_save)).setOnClickListener(new WenxinCardSaveClickListener(this));
		((Button) findViewById(R.id.card_share)).setOnClickListener(new WenxinCardShareClickListener(this));
		// INVISIBLE rather than GONE keeps the card's space reserved while hidden.
		cardLayout.setVisibility(View.INVISIBLE);

		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			// A missing user or profile throws here, and the catch swallows it, so no request is
			// sent.
			body.addProperty("Id", CurrentUserCache.getCurrentUser().getProfile().getId());
			jsonObject.add("Body", body);
			jsonObject.add("Header", MainActivity.headerJson);
			startRequest(1, getString(R.string.progress_loading),
					"https://app.example/AppApi2/api/Specialist/GetCard",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				card = JsonUtils.parseObject(msg.result, null, Card.class);
				// A null card or specialist leaves the layout invisible with no toast.
				if (card != null && card.getSpecialist() != null) {
					// 先显示头像，完成后再加载二维码，二维码完成后显示名片
					GlobalApplication.getImageLoader().displayImage(
							card.getSpecialist().getProfilePicture(), headImageView,
							GlobalApplication.getHeadOptions(),
							new WenxinCardImageLoadListener(this));
				}
			} else {
				ToastUtils.show(msg.error);
			}
			break;
		}
	}

	/**
	 * 显示名片内容
	 */
	final void showCard() {
		nameView.setText(card.getSpecialist().getDisplayName());
		// Hospital and department share one line joined by a space; a null part prints as "null".
		hospitalView.setText(card.getSpecialist().getHospital() + " "
				+ card.getSpecialist().getDepartment());
		titleView.setText(card.getSpecialist().getTitle());
		cardLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 下载二维码图片并保存到手机（确认对话框之后）
	 */
	final void saveQrCode() {
		// Nothing happens before the card has loaded.
		if (card == null) {
			return;
		}
		// The loading dialog opens before the download; dismissLoadingDialog is the path that
		// closes it.
		loadingDialog = DialogUtils.createLoadingDialog(context);
		// loadImage downloads without a target view, and the listener receives the bitmap.
		GlobalApplication.getImageLoader().loadImage(card.getQRCode(),
				new WenxinCardDownloadLoadListener(this));
	}

	/**
	 * 分享名片到微信
	 */
	final void share() {
		if (card == null) {
			return;
		}
		// The service is looked up by the fixed descriptor "com.umeng.share" on each share.
		UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
		// The share text is the name, hospital and QR code address separated by spaces.
		controller.setShareContent(card.getSpecialist().getDisplayName() + " "
				+ card.getSpecialist().getHospital() + " " + card.getQRCode());
		controller.postShare(context, SHARE_MEDIA.WEIXIN, new WenxinCardShareListener(this));
	}

	/**
	 * Gives listener classes a named entry to close the loading dialog through the base
	 * dismissDialog.
	 */
	final void dismissLoadingDialog() {
		dismissDialog();
	}
}
