/*
 * Turns a tap on a bank row into a result for the screen that opened this list. The chosen bank's
 * display name goes back under result code 1001, and the list screen closes.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.specialist.domain.Bank;

final class BankListItemClickListener implements AdapterView.OnItemClickListener {
   final BanklActivity activity;

   BankListItemClickListener(BanklActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView<?> parent,
		View view, int position, long id) {
      Bank bank = (Bank) activity.adapter.getItem(position);
      Intent intent = new Intent();
      intent.putExtra("i7", "BankActivity");
      intent.putExtra("i1", bank.getDisplayName());
      // setResult comes before finish, so the caller gets this intent in its result callback.
      activity.setResult(1001, intent);
      activity.finish();
   }
}
