/*
 * Handles a tap on a group in the chooser list. It stores the group's id, shows its name, and
 * returns both to the calling screen as the activity result before finishing.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.GroupNewName;

/**
 * 选择分组显示细节
 */
final class GroupChooseItemClickListener implements
		AdapterView.OnItemClickListener {
	final PatientActivityfzLoading activity;

	GroupChooseItemClickListener ( PatientActivityfzLoading activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick ( AdapterView < ? > parent, View view, int pos,
									long id )
	{
		GroupNewName group = ( GroupNewName ) parent . getItemAtPosition ( pos );

		// The chosen group's id is kept in selectedGroupId.
		activity . selectedGroupId = group . getId ();
		activity . groupText . setText ( group . getGroupName () );
		Intent intent = new Intent ();
		// The id goes out as a string under "i10" and the name under "i11", with result code 22.
		// The receiving screen must read these same keys and code.
		intent . putExtra ( "i10", activity . selectedGroupId + "" );
		intent . putExtra ( "i11", activity . groupText . getText () . toString () );
		// Sets the transition animations for the finish that follows.
		activity . overridePendingTransition ( R . anim . open_main, R . anim . close_next );
		activity . setResult ( 22, intent );
		activity . finish ();
	}
}
