package com.soldenia.specialist.utils;

/**
 * The voice playback a chat screen holds: recording a voice first stops the one that plays.
 */
public final class AppConfig {

	private static AppConfig instance;

	private AppConfig() {
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	/** Stops the playing voice and its bubble animation. */
	public void stopPlayback() {
		AppCleaner.stopPlayback();
		if (VoicePlayer.animation != null && VoicePlayer.animation.isRunning()) {
			VoicePlayer.animation.stop();
			VoicePlayer.animation = null;
		}
	}
}
