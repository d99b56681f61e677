/*
 * TextWatcher for the amount field that keeps only the integer part and trims leading zeros. It
 * writes the result back into the same field, which fires the watcher again, so a flag makes that
 * nested call return at once.
 */
package com.soldenia.specialist.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 小数位格式化
 */
final class DecimalTextWatcher implements TextWatcher {
	final MySettingJhfwActivity activity;
	private boolean updating;

	DecimalTextWatcher ( MySettingJhfwActivity activity )
	{
		this.activity = activity;
		updating = false;
	}

	@Override
	public final void onTextChanged ( CharSequence s, int start, int before,
									  int count )
	{

	}

	@Override
	public final void beforeTextChanged ( CharSequence s, int start, int c,
										  int after )
	{

	}

	@Override
	public final void afterTextChanged ( Editable s )
	{
		// Set while this method calls setText, so the change it makes itself is ignored.
		if ( updating )
		{
			return;
		}

		String editable = s.toString();
		updating = true;
		// 去掉小数点后的部分
		editable = editable.toString ();
		String[] str = editable.split ( "\\." );
		// split drops a trailing empty piece, so "12.34" becomes "12", but "5." gives one piece
		// and keeps its dot.
		if ( str . length > 1 )
		{
			editable = str [ 0 ];
		}
		int len = editable . length ();

		int old = editable . indexOf ( "." );
		int now = -1;
		// 找到第一个非0的index
		for ( int i = 0 ; i < len ; i++ )
		{
			if ( editable . charAt ( i ) == '0' )
			{
				// Some zeros are kept: "05" becomes "5", while "0" finds no cut point and stays
				// "0".
				if ( i == len - 3 )
				{
					now = i;
					break;
				}
			}
			else
			{
				now = i;
				break;
			}
		}
		// 如果0后面就是那个点则不截取
		if ( now != old && now != -1 )
		{
			editable = editable . substring ( now );
		}

		// Moving the cursor to the end keeps typing from landing mid-number after the rewrite.
		activity . amountEdit . setText ( editable );
		activity . amountEdit . setSelection ( editable . length () );
		updating = false;
	}

}
