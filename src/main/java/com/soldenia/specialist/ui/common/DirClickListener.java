/*
 * Opens the detail grid for the tapped folder, passing its name as "dirname" under request code
 * 10; a confirmed image comes back to ShowAllPictureActivity.onActivityResult, which forwards it
 * to its own caller.
 */
package com.soldenia.specialist.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
* Dir Click Listener
*/
final class DirClickListener implements AdapterView.OnItemClickListener {
	final ShowAllPictureActivity activity;

	DirClickListener(ShowAllPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 进入文件夹详情
		String seldirName = activity.photos.get(position).dir;
		Intent intent = new Intent(activity, ShowDetailPicturesActivity.class);
		intent.putExtra("dirname", seldirName);
		activity.startActivityForResult(intent, 10);
	}
}
