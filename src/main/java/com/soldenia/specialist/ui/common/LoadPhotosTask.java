/*
 * Loads one folder's photos for ShowDetailPicturesActivity: the query runs on a background thread
 * and stores the list in activity.photos, then onPostExecute on the main thread builds the
 * PhotoGridAdapter from that list and binds the grid.
 */
package com.soldenia.specialist.ui.common;

import android.os.AsyncTask;

/**
* 异步加载文件夹中的图片数据
*/
final class LoadPhotosTask extends AsyncTask<Void, Void, Void> {
	final ShowDetailPicturesActivity activity;

	LoadPhotosTask(ShowDetailPicturesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		activity.photos = PhotoQuery.queryByDir(activity, activity.dirName);
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.adapter = new PhotoGridAdapter(activity, activity.photos);
		activity.gridView.setAdapter(activity.adapter);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
