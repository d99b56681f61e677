/*
 * Every method ends in show(String), which uses the application context, so a toast needs no
 * activity. The int overloads load the string resource first.
 */
package com.soldenia.specialist.utils;

import android.widget.Toast;

import com.soldenia.specialist.module.GlobalApplication;

/**
 * Short toasts on the application context. Every name shows the same way; a null text shows
 * nothing.
 */
public final class ToastUtils {

	private ToastUtils() {
	}

	public static void show(String text) {
		if (text != null) {
			Toast.makeText(GlobalApplication.appContext, text, Toast.LENGTH_SHORT).show();
		}
	}

	public static void show(int resId) {
		// An unknown resource id throws from getString instead of showing nothing.
		show(GlobalApplication.appContext.getString(resId));
	}

	public static void showToast(String text) {
		show(text);
	}

	public static void showToast(int resId) {
		show(resId);
	}

	public static void showMessage(String text) {
		show(text);
	}

	public static void showMessage(int resId) {
		show(resId);
	}

	public static void showRes(int resId) {
		show(resId);
	}

	public static void showTip(String text) {
		show(text);
	}
}
