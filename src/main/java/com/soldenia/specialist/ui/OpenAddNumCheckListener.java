/*
 * Reacts to the add-number switch. It stores the new state and turns editing on or off to match.
 */
package com.soldenia.specialist.ui;

import android.widget.CompoundButton;

/**
 * 加号开关监听
 */
final class OpenAddNumCheckListener implements
		CompoundButton.OnCheckedChangeListener
{
	final MySettingJhfwActivity activity;

	OpenAddNumCheckListener ( MySettingJhfwActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged ( CompoundButton buttonView, boolean isChecked )
	{
		// The keyboard is hidden first so it does not stay open over a screen that may become
		// read-only.
		activity . hideInput ();
		if ( isChecked )
		{
			// The setting is stored as an int: 1 when on, 0 when off.
			activity . savedSetting . setOpenAddNum ( 1 );
			activity . setEditable ( true );
		}
		else
		{
			activity . savedSetting . setOpenAddNum ( 0 );
			activity . setEditable ( false );
		}
	}
}
