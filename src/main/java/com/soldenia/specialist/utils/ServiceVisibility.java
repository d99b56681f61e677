/*
 * Each method returns a fixed View visibility constant, VISIBLE or GONE, with no input or state to
 * consult.
 */
package com.soldenia.specialist.utils;

import android.view.View;

/**
 * 本版本开放哪些服务：服务列表的类型菜单（CenterActivity2.typeNames）只有加号面诊、电话问诊和急诊电话，
 * 所以急诊服务显示，视频、会诊和首诊服务隐藏。
 */
public final class ServiceVisibility {

	private ServiceVisibility() {
	}

	/** 急诊服务 */
	public static int emergencyVisibility() {
		return View.VISIBLE;
	}

	/** 视频服务 */
	public static int videoVisibility() {
		return View.GONE;
	}

	/** 会诊服务和首诊服务 */
	public static int consultationVisibility() {
		return View.GONE;
	}
}
