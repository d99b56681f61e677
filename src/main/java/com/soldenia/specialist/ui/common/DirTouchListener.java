/*
 * Gives an ImageView a pressed look: darkens its colours by 80 on press and restores them on
 * release or cancel.
 */
package com.soldenia.specialist.ui.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
* 触摸监听
*/
final class DirTouchListener implements View.OnTouchListener {
	final DirAdapter adapter;

	DirTouchListener(DirAdapter adapter) {
		this.adapter = adapter;
	}

	// 处理触摸事件
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下变暗
			DirAdapter.createColorFilter((ImageView) v, -80);
			break;
		case MotionEvent.ACTION_UP: // 恢复原色
			DirAdapter.createColorFilter((ImageView) v, 0);
			break;
		case MotionEvent.ACTION_CANCEL: // 恢复原色
			DirAdapter.createColorFilter((ImageView) v, 0);
			break;
		default:
			break;
		}
		// Returning true consumes every event, so the view's own touch handling, including click
		// detection, does not see them.
		return true;
	}

}
