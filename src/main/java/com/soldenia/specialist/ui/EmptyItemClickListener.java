/*
 * List item listener with an empty body, so item taps do nothing.
 */
package com.soldenia.specialist.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 条目点击不做处理
 */
final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
	final MyTkjlActivity activity;

	EmptyItemClickListener(MyTkjlActivity activity) {
		this.activity = activity;
	}

	/**
	 * Left empty on purpose, per the class comment above.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos,
								  long id) {
	}
}
