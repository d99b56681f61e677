package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Stand-in for the Umeng share SDK's share controller, which no registry serves. There is no
 * share service: a post goes nowhere, and the listener is told that it started and then failed
 * (code -1, not shared).
 */
public final class UMSocialService {

	private static final int NOT_SHARED = -1;

	/**
	 * The text is dropped here; the Umeng controller keeps it for the share.
	 */
	public void setShareContent(String content) {
	}

	public void postShare(Context context, SHARE_MEDIA platform,
			SocializeListeners.SnsPostListener listener) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(platform, NOT_SHARED, new SocializeEntity());
		}
	}
}
