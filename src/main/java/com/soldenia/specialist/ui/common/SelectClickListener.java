package com.soldenia.specialist.ui.common;

import android.view.View;

final class SelectClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;
	private final PhotoGridAdapter.GridViewHolder holder;

	SelectClickListener(PhotoGridAdapter adapter, PhotoGridAdapter.GridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Unmarks this cell and restores its thumbnail. The adapter's views of the marked cell
		// stay as they were; no image is marked any more.
		adapter.selectedPosition = -1;
		holder.selectIcon.setVisibility(View.GONE);
		holder.chooseIcon.setVisibility(View.VISIBLE);

		PhotoGridAdapter.createColorFilter(holder.thumb, 0);// 恢复原色
	}
}
