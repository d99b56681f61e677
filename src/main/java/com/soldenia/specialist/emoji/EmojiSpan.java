/*
 * A span that draws one drawable resource as a square of the given size in pixels. The drawable is
 * loaded on the first request and reused after that; if the resource lookup throws, null is
 * returned and the next call tries again.
 */
package com.soldenia.specialist.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

class EmojiSpan extends DynamicDrawableSpan {
	private final int resourceId;
	private final int size;
	private final Context context;
	private Drawable drawable;

	public EmojiSpan(Context context, int resourceId, int size) {
		this.context = context;
		this.resourceId = resourceId;
		this.size = size;
	}

	@Override
	public Drawable getDrawable() {
		if (drawable == null) {
			try {
				drawable = context.getResources().getDrawable(resourceId);
				drawable.setBounds(0, 0, size, size);
			} catch (Exception e) {

			}
		}
		return drawable;
	}
}
