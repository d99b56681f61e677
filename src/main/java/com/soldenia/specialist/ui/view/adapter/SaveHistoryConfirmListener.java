package com.soldenia.specialist.ui.view.adapter;

import android.content.DialogInterface;

import com.soldenia.specialist.R;
import com.soldenia.specialist.database.HistoryDao;
import com.soldenia.specialist.domain.Histry;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.ToastUtils;

/**
 * Confirm button of the long-press dialog. Stores the message content with the current time in
 * milliseconds and the current user's mobile number, then shows a toast; these are the same steps
 * as SaveToHistoryListener.
 */
final class SaveHistoryConfirmListener implements DialogInterface.OnClickListener {
    final MessageLongClickListener owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Histry h = new Histry();
        h.setContent(message.getContent());
        h.setTime(System.currentTimeMillis());
        h.setTel(CurrentUserCache.getCurrentUser().getProfile().getMobileNumber());
        HistoryDao.getInstance().insert(h);

        ToastUtils.show(owner.owner.context.getResources().getString(R.string.ytj));

    }

    private final MessageDetailNew message;

    SaveHistoryConfirmListener(MessageLongClickListener owner, MessageDetailNew message) {
        this.owner = owner;
        this.message = message;
    }
}
