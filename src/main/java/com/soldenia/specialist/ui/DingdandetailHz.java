/*
 * Looks up one group consultation order by id and shows its fields. onCreate hides the action
 * footer and asks for the whole group consultation list as a single page under request code 5.
 * handleResult scans the parsed Items for the matching GroupConId and hands the first match to
 * showGroupCon, or shows a no-data toast when nothing matches.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.GroupCon;
import com.soldenia.specialist.domain.GroupDdStatus;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

/**
 * 集团会诊订单详情. "i1" is the GroupConId; the order is taken from the group consultation list,
 * the only group path the server offers.
 */
public class DingdandetailHz extends BaseNetWorkActivity {
	private int groupConId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_phonexq);
		initTitleBar(getString(R.string.hzddxq));
		// getExtras() must be present, and a missing "i1" key yields 0.
		groupConId = getIntent().getExtras().getInt("i1");
		// 集团会诊没有同意、拒绝等操作
		findViewById(R.id.ll_foot).setVisibility(View.GONE);

		try {
			JsonObject body = new JsonObject();
			body.addProperty("Page", 1);
			// Asks for one page of up to 9999 items, so the order must be found in this single
			// response; no further pages are requested.
			body.addProperty("Size", 9999);
			JsonObject root = new JsonObject();
			root.add("Body", body);
			root.add("Header", MainActivity.headerJson);
			// Request code 5 is the only code handleResult acts on.
			startRequest(5, getString(R.string.progress_loading),
					"https://api.example/AppApi2/api/GroupConsultation/GetList", root.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		if (msg.requestCode != 5) {
			return;
		}
		// A what of 1 marks success; any other value shows the error text instead.
		if (msg.what != 1) {
			ToastUtils.show(msg.error);
			return;
		}
		// An empty list, or one with no match, falls through to the no-data toast.
		for (GroupCon groupCon : JsonUtils.parseList(msg.result, "Items", GroupCon.class)) {
			if (groupCon.getGroupConId() == groupConId) {
				showGroupCon(groupCon);
				return;
			}
		}
		ToastUtils.show(getString(R.string.zwsj));
	}

	private void showGroupCon(GroupCon groupCon) {
		// Stays empty for a status outside the five cases, which leaves only the label prefix on
		// screen.
		String statusStr = "";
		switch (groupCon.getStatus()) {
		case GroupDdStatus.Status_wait:
			statusStr = getString(R.string.hzddqr);
			break;
		case GroupDdStatus.Status_refuse:
			statusStr = getString(R.string.hzysjj);
			break;
		case GroupDdStatus.Status_waitFirst:
			statusStr = getString(R.string.hzddszysks);
			break;
		case GroupDdStatus.Status_start:
			statusStr = getString(R.string.hzstart);
			break;
		case GroupDdStatus.Status_finish:
			statusStr = getString(R.string.hzfinish);
			break;
		}
		((TextView) findViewById(R.id.tv_ddh)).setText(getString(R.string.ddbh) + groupConId);
		((TextView) findViewById(R.id.tv_ddzt)).setText(getString(R.string.ddzt) + statusStr);
		((TextView) findViewById(R.id.tv_hzxm)).setText(getString(R.string.jh_hzxm) + groupCon.getPatientName());
		((TextView) findViewById(R.id.tv_wzys)).setText(getString(R.string.wzys) + groupCon.getSpecialistName());
		((TextView) findViewById(R.id.tv_rzyy)).setText(getString(R.string.rzyy) + groupCon.getHospital());
		((TextView) findViewById(R.id.tv_yysj)).setText(getString(R.string.ddtjsj) + groupCon.getCreateTime());
	}
}
