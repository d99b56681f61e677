/*
 * Keeps at most one MediaPlayer in a static field. playAudio releases the previous player, builds
 * a new one and prepares it asynchronously, and PreparedListener starts it once it is ready.
 * stopPlayback and clear release it.
 */
package com.soldenia.specialist.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays the voice messages of the chat lists, one at a time. A url is http:// (from the server)
 * or file:// (recorded here and not yet sent).
 */
public final class AudioPlayer {

	private static MediaPlayer mediaPlayer;

	private AudioPlayer() {
	}

	/**
	 * Stops any voice that plays and starts url; listener is told when it ends (also when it
	 * cannot be played).
	 */
	public static void playAudio(String url, MediaPlayer.OnCompletionListener listener) {
		stopPlayback();
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(listener);
			mediaPlayer.setOnPreparedListener(new PreparedListener());
			mediaPlayer.setDataSource(url.startsWith("file://") ? url.substring(7) : url);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the listener still gets onCompletion, with the partly set-up player, or
			// null if construction threw. This lets the caller end its playing state.
			if (listener != null) {
				listener.onCompletion(mediaPlayer);
			}
		}
	}

	/** Stops the voice that plays, if any, and frees the player. */
	public static void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/** Called when a chat screen stops: nothing keeps playing. */
	public static void clear() {
		stopPlayback();
	}

	private static final class PreparedListener implements MediaPlayer.OnPreparedListener {
		@Override
		public void onPrepared(MediaPlayer mp) {
			mp.start();
		}
	}
}
