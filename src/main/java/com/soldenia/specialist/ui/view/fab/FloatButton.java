/*
 * A Button subclass for XML layouts. setButtonColor only changes the label's text colour;
 * background and drawing stay as Button does them.
 */
package com.soldenia.specialist.ui.view.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The title bar's right button.
 */
public class FloatButton extends Button {

	public FloatButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The colour of the button's label. */
	public void setButtonColor(int color) {
		setTextColor(color);
	}
}
