/*
 * Runs when the long-press dialog is confirmed: closes it, then saves the message text as a
 * history entry with the current time and the mobile number of the current user from
 * CurrentUserCache, then shows a toast.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.content.DialogInterface;

import com.soldenia.specialist.R;
import com.soldenia.specialist.database.HistoryDao;
import com.soldenia.specialist.domain.Histry;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.ToastUtils;

final class SaveHistoryListener implements DialogInterface.OnClickListener {
    final ConfirmLongClickListener parentListener;
    private final MessageDetailNew message;

    SaveHistoryListener(ConfirmLongClickListener parentListener, MessageDetailNew message) {
        this.parentListener = parentListener;
        this.message = message;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Histry histry = new Histry();
		histry.setContent(message.getContent());
		// Wall-clock milliseconds since the epoch, not the message's own send time.
		histry.setTime(System.currentTimeMillis());
		histry.setTel(CurrentUserCache.getCurrentUser()
				.getProfile().getMobileNumber());
		HistoryDao.getInstance().insert(histry);
		// Reaches a Context through the parent listener's adapter, since this class keeps none
		// itself.
		ToastUtils.show(this.parentListener.adapter.context.getResources().getString(R.string.ytj));
    }
}
