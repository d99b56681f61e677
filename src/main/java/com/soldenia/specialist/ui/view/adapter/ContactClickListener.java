/*
 * Opens PatientActivity for the tapped contact with request code 1, started from the adapter's
 * activity. The group and child positions are fixed when the listener is built, and the child is
 * looked up again only at click time.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.specialist.domain.ContactsNew;
import com.soldenia.specialist.ui.PatientActivity;

import java.util.Map;

final class ContactClickListener implements View.OnClickListener {
    private final int groupPosition;
    private final int childPosition;
    final ContactsExpandableAdapter adapter;

    ContactClickListener(ContactsExpandableAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(View view) {
        // The child must be a map holding a ContactsNew under "child"; anything else fails the
        // casts.
        Map<String, Object> map = (Map<String, Object>) adapter.getChild(groupPosition, childPosition);
        ContactsNew cn = (ContactsNew) map.get("child");
        Intent intent = new Intent();
        intent.putExtra("i1", cn);
        intent.setClass(adapter.context, PatientActivity.class);
        adapter.activity.startActivityForResult(intent, 1);
    }
}
