/*
 * Base for screens without a title bar. onCreate sets the shared context, inflater and handler.
 * Resume and destroy register and unregister the activity with GlobalApplication. Back hides the
 * keyboard through hideKeyboard and finishes with no custom transition.
 */
package com.soldenia.specialist.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.AppLog2;

/**
 * 不带标题栏的activity基类，负责初始化inflater、context
 */
public class BaseActivityLogin extends Activity {

	/**
	 * 上下文
	 */
	protected Context context;
	
	protected LayoutInflater inflater;
	
	protected Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		inflater = LayoutInflater.from(context);
		handler = new Handler();
	}

	

	@Override
	protected void onResume() {
		AppLog2.log("onResume");
		super.onResume();
		GlobalApplication.addActivity(this);
	}

	@Override
	protected void onPause() {
		AppLog2.log("onPause");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AppLog2.log("onDestroy");
		super.onDestroy();
		// Paired with the add in onResume, which runs on every resume.
		GlobalApplication.removeActivity(this);
	}

	@Override
	public void onBackPressed() {
		AppLog2.log("onBackPressed");
		hideKeyboard();
		super.onBackPressed();
		this.finish();
		}

	/**
	 * 隐藏软键盘
	 */
	protected final void hideKeyboard() {
		// Subclasses may call this directly. It does nothing when no view holds focus, because the
		// window token comes from the focused view.
		if (getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
