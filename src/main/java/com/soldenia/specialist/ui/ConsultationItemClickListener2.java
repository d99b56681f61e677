/*
 * Opens the message detail screen for a tapped consultation, but only while the consultation
 * screen is in tab 0; taps in other tabs are ignored.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.specialist.domain.ConsultationNew;

final class ConsultationItemClickListener2 implements AdapterView.OnItemClickListener {
    final CenterActivity2 activity;

    ConsultationItemClickListener2(CenterActivity2 centerActivity2) {
        this.activity = centerActivity2;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.activity.tabMode == 0) {
            // The list position indexes straight into the adapter's consultation list, so the rows
            // shown and that list must stay in the same order.
            ConsultationNew cn = this.activity.consultAdapter.getConsultations().get(position);
            Intent intent = new Intent(this.activity.context, MessageDetailActivity2.class);
            // The consultation goes under key i1 and the caller's name under i7.
            intent.putExtra("i1", cn);
            intent.putExtra("i7","CenterActivity2");
            this.activity.startActivity(intent);
        }
    }
}
