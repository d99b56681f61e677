package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.specialist.domain.Bank;

final class BankListItemClickListener implements AdapterView.OnItemClickListener {
   final BanklActivity activity;

   BankListItemClickListener(BanklActivity paramBanklActivity) {
      activity = paramBanklActivity;
   }

   /**
    * Returns the tapped bank's display name under result code 1001, with "i7" naming this screen
    * as the source, then closes.
    */
   public final void onItemClick(AdapterView<?> paramAdapterView,
		View paramView, int paramInt, long paramLong) {
      Bank localBank = (Bank) activity.adapter.getItem(paramInt);
      Intent localIntent = new Intent();
      localIntent.putExtra("i7", "BankActivity");
      localIntent.putExtra("i1", localBank.getDisplayName());
      activity.setResult(1001, localIntent);
      activity.finish();
   }
}
