/*
 * Handles a tap in the group list. It stores the chosen group's id in selectedGroupId, shows its
 * name in groupText and hides the list. Setting groupChanged makes the submit listener use
 * selectedGroupId instead of groupId.
 */
package com.soldenia.specialist.ui;

import android.view.View;
import android.widget.AdapterView;

import com.soldenia.specialist.domain.GroupNewName;

final class PatientFzGroupItemClickListener implements AdapterView.OnItemClickListener {

	
	
	
	
	
final PatientActivityfzshezhi activity;
	
	PatientFzGroupItemClickListener(PatientActivityfzshezhi activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter must hold GroupNewName items; any other item type makes this cast throw.
		GroupNewName g = (GroupNewName) parent.getItemAtPosition(position);
		activity.selectedGroupId = g.getId();
		activity.groupText.setText(g.getGroupName());
		activity.listView.setVisibility(View.GONE);
		
		activity.groupChanged  = true ;
		
	}
}
