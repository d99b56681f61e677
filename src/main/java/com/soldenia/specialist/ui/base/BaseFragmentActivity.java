/*
 * Titled base for support-library FragmentActivity screens. onCreate fills context, inflater and
 * handler. initTitleBar attaches a FragmentActivityBackClickListener to the back view, sets the
 * title and hides the right button. The lifecycle hooks log, register the activity on each resume
 * and unregister it on destroy with GlobalApplication. Back hides the keyboard before finishing
 * with the open_main and close_next animations.
 */
package com.soldenia.specialist.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.view.fab.FloatButton;
import com.soldenia.specialist.utils.AppLog2;

/**
 * 支持include fragment的Activity基类，负责初始化inflater、context和标题栏
 */
public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * 上下文
	 */
	protected Context context;
	protected LayoutInflater inflater;
	protected TextView titleView;
	protected FloatButton rightButton;
	/**
	 * Bound to the looper of the thread that runs onCreate, and null until then.
	 */
	protected Handler handler;
	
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
		// Needs a content view holding the title bar ids. Every lookup is null-checked, so a
		// layout missing some of them still works.
		View backView = findViewById(R.id.image_back);
		if (backView != null) {
			backView.setOnClickListener(new FragmentActivityBackClickListener(this));
		}
		titleView = (TextView) findViewById(R.id.bar_title);
		if (titleView != null && titleStr != null) {
			titleView.setText(titleStr);
		}
		rightButton = (FloatButton) findViewById(R.id.bar_right_btn);
		if (rightButton != null) {
			rightButton.setVisibility(View.GONE);
		}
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
		GlobalApplication.removeActivity(this);
	}

	@Override
	public void onBackPressed() {
		AppLog2.log("onBackPressed");
		if (getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		super.onBackPressed();
		this.finish();
		// Called right after finish, so these animations replace the default exit transition.
		overridePendingTransition(R.anim.open_main, R.anim.close_next);
		}

	
}
