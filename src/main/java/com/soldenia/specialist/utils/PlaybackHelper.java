/*
 * A lazily created, synchronized singleton with no state of its own. stopPlayback stops
 * AudioPlayer, then stops and clears the shared VoicePlayer.animation, but only while it is
 * running.
 */
package com.soldenia.specialist.utils;

/**
 * The voice playback a chat screen holds: recording a voice first stops the one that plays.
 */
public final class PlaybackHelper {

	private static PlaybackHelper instance;

	private PlaybackHelper() {
	}

	public static synchronized PlaybackHelper getInstance() {
		if (instance == null) {
			instance = new PlaybackHelper();
		}
		return instance;
	}

	/** Stops the playing voice and its bubble animation. */
	public void stopPlayback() {
		AudioPlayer.stopPlayback();
		if (VoicePlayer.animation != null && VoicePlayer.animation.isRunning()) {
			VoicePlayer.animation.stop();
			VoicePlayer.animation = null;
		}
	}
}
