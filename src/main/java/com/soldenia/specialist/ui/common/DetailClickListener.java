/*
 * Listener for the folder detail screen's title-bar right button; its onClick takes no action.
 */
package com.soldenia.specialist.ui.common;

import android.view.View;

/**
* 确定按钮点击事件（不做处理）
*/

final class DetailClickListener implements View.OnClickListener {
	final ShowDetailPicturesActivity activity;

	DetailClickListener(ShowDetailPicturesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
