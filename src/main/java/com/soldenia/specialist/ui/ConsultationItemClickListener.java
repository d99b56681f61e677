/*
 * Opens PatitentRecordDetailActivity2 for the consultation tapped in MyConsultationsActivity's
 * list.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ConsultationItemClickListener implements AdapterView.OnItemClickListener {
    final MyConsultationsActivity activity;

    ConsultationItemClickListener(MyConsultationsActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity.context, PatitentRecordDetailActivity2.class);
        // "i7" names the calling screen for the detail activity.
        intent.putExtra("i7", "MyConsultationsActivity");
        // The position indexes getConsultations() directly; the item goes under "i1" as a Serializable.
        intent.putExtra("i1", this.activity.adapter.getConsultations().get(position));
        this.activity.startActivity(intent);
    }
}
