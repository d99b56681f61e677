/*
 * Deletes one group row. It removes the row from the adapter's list, asks the screen to delete the
 * group by id, and then redraws the list.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.domain.GroupNewName;

@SuppressWarnings ( "rawtypes" )
final class RemoveGroupClickListener implements View.OnClickListener {
	@SuppressWarnings ("rawtypes")
	final PatientActivityfzgl.GroupAdapter adapter;
	// The position is fixed when the row is bound, so it must still match the row in the list when
	// clicked.
	private final int position;
	private final GroupNewName group;

	RemoveGroupClickListener ( final PatientActivityfzgl.GroupAdapter _adapter, int _position, GroupNewName _group )
	{
		adapter = _adapter;
		position = _position;
		group = _group;
	}

	@Override
	public final void onClick ( View v )
	{
		adapter . groups . remove ( position );
		adapter . activity . deleteGroup ( group . getId () );
		// The notify must come after the list change, or the adapter shows a stale row count.
		adapter . notifyDataSetChanged ();
	}
}
