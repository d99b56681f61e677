package com.soldenia.specialist.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.soldenia.specialist.ResourceIds;

/**
 * TextView that turns every text passed to setText into emoji spans of emojiSize.
 */
public class EmojiTextView extends TextView {

	private int emojiSize;

	public EmojiTextView(Context context) {
		super(context);
		readAttributes(null);
	}

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		// The one-argument constructor passes null here, so the size is the text size.
		if (attrs == null) {
			emojiSize = (int) getTextSize();
		} else {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					ResourceIds.Styleable.emojiAttrs);

			emojiSize = (int) a.getDimension(0, getTextSize());

			a.recycle();
		}
		// The super constructor called the overridden setText while emojiSize was still 0; this
		// reapplies spans at the real size.
		setText(getText());
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Copy into a builder so spans can be attached whatever kind of text was given; null
		// clears the view, as it does for a plain TextView.
		SpannableStringBuilder b = new SpannableStringBuilder(text == null ? "" : text);
		EmojiHelper.replaceEmojis(getContext(), b, emojiSize);
		super.setText(b, type);
	}
}
