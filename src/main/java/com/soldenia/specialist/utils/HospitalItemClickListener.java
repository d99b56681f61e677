/*
 * List item listener that reads the clicked row as a HospitalCho and passes its name and id to a
 * CountCallback. Unlike the other listeners here, it cancels DialogUtils2.currentDialog after the
 * callback.
 */
package com.soldenia.specialist.utils;

import android.view.View;
import android.widget.AdapterView;

import com.soldenia.specialist.callback.CountCallback;
import com.soldenia.specialist.domain.HospitalCho;

final class HospitalItemClickListener implements AdapterView.OnItemClickListener {
    private final CountCallback callback;

    HospitalItemClickListener(CountCallback callback) {
        this.callback = callback;
    }

    @Override public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The cast requires the adapter's items to be HospitalCho, and any other item type throws
        // ClassCastException.
        HospitalCho hospitalCho = (HospitalCho) parent.getItemAtPosition(pos);
        if (callback != null) {
            callback.onResult(hospitalCho.getName(), hospitalCho.getId());
        }
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
    }
}
