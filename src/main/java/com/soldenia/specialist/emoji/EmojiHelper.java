/*
 * The private constructor blocks instances, and replaceEmojis returns at once, leaving the text
 * untouched whatever size is given.
 */
package com.soldenia.specialist.emoji;

import android.content.Context;
import android.text.Spannable;

/**
 * Puts emoji images over emoji characters. The app ships no emoji images, so the text keeps its
 * characters as they are.
 */
public final class EmojiHelper {

	private EmojiHelper() {
	}

	public static void replaceEmojis(Context context, Spannable text, int size) {
	}
}
