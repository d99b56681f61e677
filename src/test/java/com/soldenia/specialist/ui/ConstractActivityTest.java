/*
 * Tests the contacts screen. Its groups load from the server, a group row shows its name and
 * member count, and tapping a contact starts the patient screen with that contact. openContacts
 * and tapContact are static helpers that work on the activity's adapter directly.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.domain.ContactsNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ConstractActivityTest extends ServerTestCase {

	/** The contacts screen (opened from the left tab's right button) with its groups loaded. */
	static ConstractActivity openContacts() {
		MainActivity.initSession(RuntimeEnvironment.getApplication());
		final ConstractActivity contacts = Robolectric.buildActivity(ConstractActivity.class, new Intent()).setup().get();
		// Groups arrive asynchronously, so the screen is returned once at least one group is
		// present.
		waitUntil("groups", new Condition() {
			public boolean holds() {
				return contacts.adapter.getGroupCount() > 0;
			}
		});
		return contacts;
	}

	/** Taps a contact of a group and returns the intent of the patient screen it starts. */
	static Intent tapContact(ConstractActivity contacts, int group, int child) {
		ExpandableListView list = (ExpandableListView) contacts.findViewById(R.id.expandableListView);
		// The group is expanded before its child view is built and clicked.
		list.expandGroup(group);
		contacts.adapter.getChildView(group, child, false, null, list).performClick();
		// Null if the click started nothing.
		return shadowOf(contacts).getNextStartedActivity();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void contactsShowByGroupAndOpenThePatient() {
		signIn(SPECIALIST);
		ConstractActivity contacts = openContacts();
		ExpandableListAdapter adapter = contacts.adapter;
		assertEquals(3, adapter.getGroupCount());
		// Index 1 is the second of the three groups.
		View group = adapter.getGroupView(1, false, null, null);
		assertEquals("冠心病", text(group, R.id.group_name));
		assertEquals("2人", text(group, R.id.group_count));
		// a remark name stands before the name
		assertEquals("杨大爷", text(adapter.getChildView(1, 0, false, null, null), R.id.title));
		assertEquals("陈静", text(adapter.getChildView(1, 1, false, null, null), R.id.title));

		// Taps the second contact of that group.
		Intent patient = tapContact(contacts, 1, 1);
		assertEquals(PatientActivity.class.getName(), patient.getComponent().getClassName());
		// The patient screen receives the contact object under extra i1.
		assertEquals(2003, ((ContactsNew) patient.getSerializableExtra("i1")).getId());

		// The bar's second right button opens a different patient screen than a tapped contact
		// does.
		contacts.findViewById(R.id.bar_right_btn2).performClick();
		assertEquals(PatientActivityfzgl.class.getName(),
				shadowOf(contacts).getNextStartedActivity().getComponent().getClassName());
	}
}
