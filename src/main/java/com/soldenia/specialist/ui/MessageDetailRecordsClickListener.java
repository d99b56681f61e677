/*
 * Opens PatitentRecordsActivity for the consultation's sending user. The user goes as i1 and the
 * consultation id as a decimal string under i9.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;

final class MessageDetailRecordsClickListener implements View.OnClickListener {

    MessageDetailRecordsClickListener(MessageDetailActivity2 paramMessageDetailActivity2) 
    {
          activity = paramMessageDetailActivity2;
    }

   final MessageDetailActivity2 activity;

    public final void onClick(View paramView)
    {
        Intent intent = new Intent(activity.context, PatitentRecordsActivity.class);
        intent.putExtra("i1", activity.consultation.getFromUser());
        // The id is sent as a String rather than a number, so the receiver must read it as a
        // string extra.
        intent.putExtra("i9", new StringBuilder().append(activity.consultation.getId()).toString());
        activity.startActivity(intent);
    }
}
