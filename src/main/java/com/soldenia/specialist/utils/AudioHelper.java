/*
 * Holds no state and has nothing beyond its empty constructor.
 */
package com.soldenia.specialist.utils;

/**
 * Held by the chat lists beside their VoicePlayer; the voice itself plays through AudioPlayer.
 */
public final class AudioHelper {

	public AudioHelper() {
	}
}
