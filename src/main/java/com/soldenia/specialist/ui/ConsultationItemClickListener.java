package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class ConsultationItemClickListener implements AdapterView.OnItemClickListener {
    final MyConsultationsActivity activity;

    ConsultationItemClickListener(MyConsultationsActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity.context, PatitentRecordDetailActivity2.class);
        // "i7" names the calling screen for the detail screen.
        intent.putExtra("i7", "MyConsultationsActivity");
        // Position i indexes getConsultations() directly; the item goes under "i1" as a Serializable.
        intent.putExtra("i1", (Serializable) this.activity.adapter.getConsultations().get(i));
        this.activity.startActivity(intent);
    }
}
