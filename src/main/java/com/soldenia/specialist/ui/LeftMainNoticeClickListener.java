/*
 * Opens a notice tapped in LeftMainActivity's list. The notice is consumed first: it goes to
 * deleteNotice, is removed from the list, and either the list or the empty view is shown depending
 * on what remains. Its tag then picks the target screen and its key is passed along: tag 1 opens
 * the stored consultation in MessageDetailActivity2, 5 opens RegActivity0, 2 opens
 * JHDetailNewActivity, 6 opens VideoDetailActivity, and any other tag opens PhoneDetailActivity.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.database.ConsultationDao;
import com.soldenia.specialist.domain.GetNotices;

final class LeftMainNoticeClickListener implements AdapterView.OnItemClickListener {
	final LeftMainActivity activity;

	LeftMainNoticeClickListener(LeftMainActivity paramLeftMainActivity) {
		activity = paramLeftMainActivity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GetNotices notice = activity.notices.get(position);
		// A null notice, or one without content, is ignored and stays in the list.
		if ((notice == null) || (notice.getContent() == null)) {
			return;
		}


		// Removal happens before navigation, so an opened notice is already gone when the user
		// comes back.
		activity.deleteNotice(notice);
		activity.notices.remove(position);
		activity.noticeAdapter.notifyDataSetChanged();
		if (activity.notices.size() > 0) {
			activity.showNoticeList();
		} else {
			activity.showNoticeEmpty();
		}

		  if (notice.getTag() == 1) {
			// Tag 1 looks up the Consultation by the notice key through ConsultationDao and stores
			// it on the activity before sending it as i1.
			activity.consultation = ConsultationDao.getInstance()
					.getById(notice.getKey());

			Intent intent = new Intent(activity.context, MessageDetailActivity2.class);

			intent.putExtra("i7", "CenterActivity2");
			intent.putExtra("i1", activity.consultation);

			activity.startActivity(intent);
		} else if (notice.getTag() == 5) {
			Intent intent = new Intent(activity.context, RegActivity0.class);

			intent.putExtra("i13", notice.getKey());
			intent.putExtra("i14", activity.getResources().getString(R.string.xtxx));

			activity.startActivity(intent);
		} else if (notice.getTag() == 2) {
			Intent intent = new Intent(activity.context, JHDetailNewActivity.class);

			intent.putExtra("i7", LeftMainActivity.TAG);
			// For tags 2 and 6 and the fallback, the key is boxed as an Integer and the tag itself
			// is sent under i9.
			intent.putExtra("i1", Integer.valueOf(notice.getKey()));
			intent.putExtra("i9", notice.getTag());
			activity.startActivity(intent);
		} else if (notice.getTag() == 6) {
			Intent intent = new Intent(activity.context, VideoDetailActivity.class);

			intent.putExtra("i7", LeftMainActivity.TAG);
			intent.putExtra("i1", Integer.valueOf(notice.getKey()));
			intent.putExtra("i9", notice.getTag());

			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity.context, PhoneDetailActivity.class);

			intent.putExtra("i7", LeftMainActivity.TAG);
			intent.putExtra("i1", Integer.valueOf(notice.getKey()));
			intent.putExtra("i9", notice.getTag());

			activity.startActivity(intent);
		}
	}
}
