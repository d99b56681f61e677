/*
 * An EditText that shows emoji as images at a set size. Each text change rescans the whole current
 * text through EmojiHelper, using a size read from the layout attributes or, failing that, the
 * text size.
 */
package com.soldenia.specialist.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.soldenia.specialist.ResourceIds;

public class EmojiEditText extends EditText {

	private int emojiSize;

	public EmojiEditText(Context context) {
		super(context);

		// With no attributes the emoji size is the text size in pixels, truncated to an int.
		emojiSize = (int) getTextSize();
	}

	public EmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				ResourceIds.Styleable.emojiAttrs);

		// Index 0 of emojiAttrs gives the emoji size; without it, the current text size is used.
		emojiSize = (int) a.getDimension(0, getTextSize());

		a.recycle();

		// Setting the text again makes onTextChanged run now that emojiSize holds its final value.
		setText(getText());
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		// The change arguments are ignored; the whole editable text is rescanned on every change.
		EmojiHelper.replaceEmojis(getContext(), getText(), emojiSize);
	}
}
