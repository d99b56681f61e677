/*
 * setAnimation and clearAnimation swap a bubble's compound drawable between the animated and the
 * still icon. Both the drawable and its side come from the same tag check, so a bubble never gets
 * the other side's icon. PlaybackHelper.stopPlayback stops the static animation and sets it back
 * to null.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.soldenia.specialist.R;

/**
 * The animation of the voice bubble that is playing. Only one bubble plays at a time, so the
 * animation is kept here once for every chat list. The bubble's tag tells its side: "to" is one's
 * own message (icon on the right), "from" the other side's (icon on the left).
 */
public final class VoicePlayer {

	/** The running bubble animation, or null when no voice plays. */
	public static AnimationDrawable animation;

	private Context context;

	public VoicePlayer(Context context) {
		this.context = context;
	}

	/**
	 * Puts the playing animation on the bubble and keeps it in {@link #animation}; the caller
	 * starts it.
	 */
	public static void setAnimation(TextView voiceView) {
		// This overwrites the shared field; an earlier bubble keeps its animated drawable until
		// clearAnimation is called for that bubble.
		animation = (AnimationDrawable) voiceView.getResources().getDrawable(
				isOwn(voiceView) ? R.drawable.voice_to_anim : R.drawable.voice_from_anim);
		setIcon(voiceView, animation);
	}

	/** Puts the still voice icon back on the bubble. */
	public static void clearAnimation(TextView voiceView) {
		// A null view returns at once; setAnimation has no such check.
		if (voiceView == null) {
			return;
		}
		setIcon(voiceView, voiceView.getResources().getDrawable(
				isOwn(voiceView) ? R.drawable.voice_to_icon : R.drawable.voice_from_icon));
	}

	private static boolean isOwn(TextView voiceView) {
		// Any tag other than the String "to", including null, counts as the other side's message.
		return "to".equals(voiceView.getTag());
	}

	private static void setIcon(TextView voiceView, Drawable icon) {
		if (isOwn(voiceView)) {
			voiceView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
		} else {
			voiceView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		}
	}
}
