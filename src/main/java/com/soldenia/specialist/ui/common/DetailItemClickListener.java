/*
 * Opens ShowImageActivity for a tapped cell of the folder grid, passing the folder's whole photo
 * list, the tapped index and that photo's path under request code 10.
 */
package com.soldenia.specialist.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
* 详情条目点击事件
*/
final class DetailItemClickListener implements AdapterView.OnItemClickListener {
	final ShowDetailPicturesActivity activity;

	DetailItemClickListener(ShowDetailPicturesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ShowImageActivity.class);
		intent.putExtra("pathlist", activity.photos); // 数组
		intent.putExtra("position", position); // 点击位置
		// ShowImageActivity reads this back as its starting currentPath, so confirming before any
		// swipe returns this photo.
		intent.putExtra("dirpath", activity.photos.get(position).path); // 点击的图片路径
		activity.startActivityForResult(intent, 10);

	}
}
