/*
 * Press-and-hold voice recording. Pressing shows the mic overlay, stops any playback, clears
 * mediaPath and starts both the animation and the recording. Releasing hides the overlay, stops
 * recording and may send the clip as a type "3" message.
 */
package com.soldenia.specialist.ui;

import android.view.MotionEvent;
import android.view.View;

final class MessageDetailVoiceTouchListener implements View.OnTouchListener {

	final MessageDetailActivity2 activity;
	MessageDetailVoiceTouchListener(MessageDetailActivity2 paramMessageDetailActivity2) {
		activity = paramMessageDetailActivity2;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		default:
			break;
		case MotionEvent.ACTION_UP:
			activity.recordAnimation.stop();
			activity.micLayout.setVisibility(View.GONE);
			activity.stopRecording();
			// Sends only if the finger is released no more than 20 px above the view's top, a file
			// path is set and more than 2 s were recorded; e.g. a 1.8 s clip is dropped.
			if ((paramMotionEvent.getY() > -20.0F)
					&& (!"".equals(activity.mediaPath))
					&& (activity.recordLength > 2.0F)) {
				activity.sendMessage(activity.contentEdit.getEditableText().toString(),

				"3", "file://"
						+ activity.mediaPath);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			activity.micLayout.setVisibility(View.VISIBLE);
			activity.playbackHelper.stopPlayback();
			activity.mediaPath = "";
			activity.recordAnimation.start();
			activity.startRecording();
		}
		// Returning false leaves the event for the view's own handling.
		return false;
	}
}
