/*
 * A plain Button subclass with only the attribute constructor, so it can be inflated from XML; it
 * adds no behaviour of its own.
 */
package com.soldenia.specialist.ui.view.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A main tab button. The selected tab is the disabled one; its background shows the state.
 */
public class ButtonRectangle extends Button {

	public ButtonRectangle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
