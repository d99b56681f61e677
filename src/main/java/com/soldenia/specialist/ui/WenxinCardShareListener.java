/*
 * Reports share progress as short toasts: one when sharing starts, and one when it completes with
 * either success or a failure code.
 */
package com.soldenia.specialist.ui;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class WenxinCardShareListener implements SocializeListeners.SnsPostListener {

	
	
	
	
	
	final WenxinCardActivity activity;
	
	WenxinCardShareListener(WenxinCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		Toast.makeText(activity.context, "开始分享.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		// This starting value is replaced in both branches below.
		String showText = "分享成功";
		// 200 means success. -101 appends a "not authorized" note. Any other code shows only the
		// number. For example, 40000 gives "分享失败[40000] ".
		if (eCode == 200) {
			showText = "分享成功.";
		} else {
			String eMsg = "";
			if (eCode == -101){
				eMsg = "没有授权";
			}
			showText = "分享失败[" + eCode + "] " + 
					eMsg;
		}
		Toast.makeText(activity.context, showText, Toast.LENGTH_SHORT).show();
	}
}
