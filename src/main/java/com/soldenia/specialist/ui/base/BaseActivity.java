/*
 * Base for screens with a title bar. onCreate fills the shared context, inflater and handler
 * fields, and subclasses then call initTitleBar or initTitleBarWithAction after setting a layout
 * that holds the title bar views. Each resume registers the activity with GlobalApplication and
 * destroy removes it. Back hides the soft keyboard when a view has focus, then finishes with the
 * open_main and close_next animations.
 */
package com.soldenia.specialist.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.view.fab.FloatButton;
import com.soldenia.specialist.utils.AppLog2;

/**
 * activity基类，负责初始化inflater、context，标题栏
 */
public class BaseActivity extends Activity {
	/** 上下文 */
	public Context context;
	
	/**
	 * Created in onCreate on the thread running it, so runnables posted here run on the main
	 * thread; it is null before onCreate.
	 */
	public Handler handler;

	protected LayoutInflater inflater;
	
	/** 标题栏文字 */
	protected TextView titleView;
	
	/** 标题栏右侧按钮 */
	protected FloatButton rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		inflater = LayoutInflater.from(context);
		this.handler = new Handler();
	}

	/**
	 * 默认不带按钮的标题栏
	 */
	protected final void initTitleBar(String titleStr) {
		// Views are looked up in the current content view, so call this after setContentView. Each
		// view is null-checked, so a layout without some of them is skipped rather than failing.
		View backView = findViewById(R.id.image_back);
		if (backView != null) {
			backView.setOnClickListener(new BackClickListener(this));
		}
		titleView = (TextView) findViewById(R.id.bar_title);
		if (titleView != null && titleStr != null) {
			titleView.setText(titleStr);
		}

		// Hidden here; initTitleBarWithAction is the variant that can show it.
		rightButton = (FloatButton) findViewById(R.id.bar_right_btn);
		if (rightButton != null) {
			rightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 带右侧按钮的标题栏
	 */
	protected final void initTitleBarWithAction(String titleStr,
			String rightText) {
		View backView = findViewById(R.id.image_back);
		if (backView != null) {
			backView.setOnClickListener(new ActivityBackClickListener(this));
		}
		titleView = (TextView) findViewById(R.id.bar_title);
		if (titleView != null && titleStr != null) {
			titleView.setText(titleStr);
		}

		rightButton = (FloatButton) findViewById(R.id.bar_right_btn);
		if (rightButton != null) {
			// The colour is applied even when rightText is null and the button ends up hidden.
			rightButton.setButtonColor(Color.parseColor("#ffe1c6"));
			if (rightText != null) {
				rightButton.setText(rightText);
				rightButton.setVisibility(View.VISIBLE);
			} else {
				rightButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		AppLog2.log("onResume");
		super.onResume();
		// Runs on every resume, not only the first one.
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
		GlobalApplication.removeActivity(this);
	}

	@Override
	public void onBackPressed() {
		AppLog2.log("onBackPressed");
		// getCurrentFocus is null when no view has focus, and then there is no window token to
		// hide the keyboard from.
		if (getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		super.onBackPressed();
		this.finish();
		overridePendingTransition(R.anim.open_main, R.anim.close_next);
		}

}
