package com.umeng.socialize.controller;

/**
 * Stand-in for the Umeng share SDK's service factory, which no registry serves. It hands out
 * the plain UMSocialService stand-in, which has no share service behind it.
 */
public final class UMServiceFactory {

	private UMServiceFactory() {
	}

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
