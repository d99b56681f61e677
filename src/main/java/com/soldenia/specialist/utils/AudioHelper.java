package com.soldenia.specialist.utils;

/**
 * Held by the chat lists beside their VoicePlayer; the voice itself plays through AppCleaner.
 */
public final class AudioHelper {

	public AudioHelper() {
	}
}
