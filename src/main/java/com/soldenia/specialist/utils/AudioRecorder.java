/*
 * start creates the parent folder if needed, then sets up a MediaRecorder in the order
 * MediaRecorder requires: source, format, encoder and file, before prepare and start. stop ends
 * the recording and frees the recorder.
 */
package com.soldenia.specialist.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice message from the microphone as AMR into the given file.
 */
public final class AudioRecorder {

	private final String path;
	private MediaRecorder recorder;

	public AudioRecorder(String path) {
		this.path = path;
	}

	public void start() throws IOException {
		File dir = new File(path).getParentFile();
		// If a missing folder cannot be made, start throws before any recorder exists.
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(path);
		recorder.prepare();
		recorder.start();
	}

	public void stop() throws IOException {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// nothing was recorded
				throw new IOException(e.getMessage());
			} finally {
				// Release runs in finally, so the recorder is freed and cleared whether stop
				// succeeded or threw. A second stop then does nothing.
				recorder.release();
				recorder = null;
			}
		}
	}
}
