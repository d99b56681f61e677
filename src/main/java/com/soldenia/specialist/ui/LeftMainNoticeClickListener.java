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
		GetNotices localGetNotices = activity.notices.get(position);
		// Notices without content are ignored: nothing is removed and no screen opens.
		if ((localGetNotices == null) || (localGetNotices.getContent() == null)) {
			return;
		}


		// A tapped notice is consumed before navigating: it is handed to the activity, dropped
		// from the list, and the list or empty view is refreshed.
		activity.deleteNotice(localGetNotices);
		activity.notices.remove(position);
		activity.noticeAdapter.notifyDataSetChanged();
		if (activity.notices.size() > 0) {
			activity.showNoticeList();
		} else {
			activity.showNoticeEmpty();
		}

		  // The tag picks the target screen. 1 opens the locally stored consultation for the key,
		  // 5 opens RegActivity0, 2 and 6 open their detail screens, and any other tag opens
		  // PhoneDetailActivity.
		  if (localGetNotices.getTag() == 1) {
			ConsultationDao localConsultationDao = ConsultationDao.getInstance();
			// The looked-up consultation is also kept on the activity.
			activity.consultation = localConsultationDao
					.getById(localGetNotices.getKey());

			Intent localIntent1 = new Intent(activity.context, MessageDetailActivity2.class);

			localIntent1.putExtra("i7", "CenterActivity2");
			localIntent1.putExtra("i1", activity.consultation);

			activity.startActivity(localIntent1);
		} else if (localGetNotices.getTag() == 5) {
			Intent localIntent2 = new Intent(activity.context, RegActivity0.class);

			localIntent2.putExtra("i13", localGetNotices.getKey());
			localIntent2.putExtra("i14", activity.getResources().getString(R.string.xtxx));

			activity.startActivity(localIntent2);
		} else if (localGetNotices.getTag() == 2) {
			Intent localIntent3 = new Intent(activity.context, JHDetailNewActivity.class);

			localIntent3.putExtra("i7", LeftMainActivity.TAG);
			// Tags 2, 6 and the fallback share the same extras: TAG under "i7", the key under
			// "i1", and the tag under "i9".
			localIntent3.putExtra("i1", Integer.valueOf(localGetNotices.getKey()));
			localIntent3.putExtra("i9", localGetNotices.getTag());
			activity.startActivity(localIntent3);
		} else if (localGetNotices.getTag() == 6) {
			Intent localIntent4 = new Intent(activity.context, VideoDetailActivity.class);

			localIntent4.putExtra("i7", LeftMainActivity.TAG);
			localIntent4.putExtra("i1", Integer.valueOf(localGetNotices.getKey()));
			localIntent4.putExtra("i9", localGetNotices.getTag());

			activity.startActivity(localIntent4);
		} else {
			Intent localIntent5 = new Intent(activity.context, PhoneDetailActivity.class);

			localIntent5.putExtra("i7", LeftMainActivity.TAG);
			localIntent5.putExtra("i1", Integer.valueOf(localGetNotices.getKey()));
			localIntent5.putExtra("i9", localGetNotices.getTag());

			activity.startActivity(localIntent5);
		}
	}
}
