package com.soldenia.specialist.ui.view.adapter;

import android.content.DialogInterface;

import com.soldenia.specialist.R;
import com.soldenia.specialist.database.HistoryDao;
import com.soldenia.specialist.domain.Histry;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.ToastUtils;

/**
 * Positive button of a MessageLongClickListener dialog: saves the message content as a Histry
 * entry stamped with the current time in milliseconds and the user's mobile number, then shows a
 * toast.
 */
final class SaveToHistoryListener implements DialogInterface.OnClickListener {
    final MessageLongClickListener owner;

    private final MessageDetailNew message;

    SaveToHistoryListener(MessageLongClickListener owner, MessageDetailNew message) {
        this.owner = owner;
        this.message = message;
    }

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
}
