/*
 * Opens ShowImageActivity when a grid item becomes selected rather than tapped, such as through
 * key navigation, with the same three extras as a tap but request code 20.
 */
package com.soldenia.specialist.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
* Item选择监听
*/
final class DetailItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ShowDetailPicturesActivity activity;

	DetailItemSelectedListener(ShowDetailPicturesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ShowImageActivity.class);
		intent.putExtra("pathlist", activity.photos);
		intent.putExtra("position", position);
		intent.putExtra("dirpath", activity.photos.get(position).path);
		// The detail screen's onActivityResult does not check request codes, so a confirmed image
		// comes back through the same path as after a tap.
		activity.startActivityForResult(intent, 20);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
