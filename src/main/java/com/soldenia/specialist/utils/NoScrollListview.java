/*
 * ListView that measures to the full height of all its rows.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListview extends ListView {
	/**
	 * 构造函数
	 */
	public NoScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 重写onMeasure方法，使ListView显示全部数据
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two bits
		// store the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
