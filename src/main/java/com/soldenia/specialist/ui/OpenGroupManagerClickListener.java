/*
 * Starts PatientActivityfzgl from ConstractActivity on every click of the view it is attached to,
 * always with an "i1" extra.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens PatientActivityfzgl with an explicit intent.
 */
final class OpenGroupManagerClickListener implements View.OnClickListener {
    final ConstractActivity owner;

    OpenGroupManagerClickListener(ConstractActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        // The "i1" extra is always present and always an empty string here.
        it.putExtra("i1", "");
        // owner serves as the package context that names the target component.
        it.setClass(owner, PatientActivityfzgl.class);
        owner.startActivity(it);
    }
}
