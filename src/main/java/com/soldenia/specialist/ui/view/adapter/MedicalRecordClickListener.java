/*
 * Opens PatitentRecordDetailActivity for one medical record, passing the record under the "i1"
 * extra. It only does so when the record and its specialist are both present.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.specialist.domain.MedialRecords;
import com.soldenia.specialist.ui.PatitentRecordDetailActivity;

final class MedicalRecordClickListener implements View.OnClickListener {
    
    final MedicalRecordAdapter adapter;
    private final MedialRecords r;
    
    MedicalRecordClickListener(MedicalRecordAdapter adapter, MedialRecords r) {
        this.adapter = adapter;
        this.r = r;
    }
    
    @Override
    public void onClick(View v) {
    if(r!=null&&r.getSpecialist()!=null){
   			Intent intent = new Intent(adapter.context,PatitentRecordDetailActivity.class);
			// This putExtra call compiles only because MedialRecords is Serializable or
			// Parcelable, the types Intent extras accept for objects.
			intent.putExtra("i1", r);
			adapter.context.startActivity(intent);
		}
    }
    
}
