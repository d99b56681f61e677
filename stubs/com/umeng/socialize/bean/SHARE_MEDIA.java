package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform names, which no registry serves.
 */
public enum SHARE_MEDIA {
	/**
	 * Only two platforms, where the Umeng enum lists many more.
	 */
	WEIXIN, WEIXIN_CIRCLE
}
