/*
 * Marks the tapped grid cell as the chosen image: it first unmarks the cell the adapter last
 * recorded, then shows the mark and darkening on this holder's cell and records its views and
 * position in the adapter.
 */
package com.soldenia.specialist.ui.common;

import android.view.View;
import android.widget.ImageView;

final class ChooseClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;
	private final PhotoGridAdapter.GridViewHolder holder;

	ChooseClickListener(PhotoGridAdapter adapter, PhotoGridAdapter.GridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// 还原上一次选中的条目，首次点击时尚无记录
		try {
			adapter.selectIcon.setVisibility(View.GONE);
			adapter.chooseIcon.setVisibility(View.VISIBLE);
			PhotoGridAdapter.createColorFilter((ImageView) adapter.selectedThumb, 0);// 恢复原色

		} catch (Exception e) {
		}
		holder.selectIcon.setVisibility(View.VISIBLE);
		holder.chooseIcon.setVisibility(View.GONE);
		PhotoGridAdapter.createColorFilter(holder.thumb, -80);// 变暗

		// These references are what the next choice click restores, and selectedPosition lets
		// getView redraw the mark after cells are recycled.
		adapter.selectIcon = holder.selectIcon;
		adapter.chooseIcon = holder.chooseIcon;
		adapter.selectedThumb = holder.thumb;
		adapter.selectedPosition = holder.position;
	}
}
