/*
 * Opens the edit/delete dialog for one group on a long press, passing the group's id, its name and
 * the screen's menu callback.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.domain.GroupNewName;
import com.soldenia.specialist.utils.DialogUtils2;

@SuppressWarnings ( "rawtypes" )
final class GroupLongClickListener implements View.OnLongClickListener {
	@SuppressWarnings ("rawtypes")
	final PatientActivityfzgl.GroupAdapter adapter;
	private final GroupNewName group;

	GroupLongClickListener ( final PatientActivityfzgl.GroupAdapter _adapter, GroupNewName _group )
	{
		adapter = _adapter;
		group = _group;
	}

	@Override
	public final boolean onLongClick ( View v ) {
		DialogUtils2.showEditDeleteDialog(adapter.activity.context
				, group.getId(), group.getGroupName() , adapter.activity.groupMenuCallback);
		// Returning false reports the long press as not consumed, so other long-click handling on
		// the view can still run.
		return false;
	}
}
