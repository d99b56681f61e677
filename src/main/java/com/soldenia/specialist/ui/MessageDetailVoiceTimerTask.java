package com.soldenia.specialist.ui;

final class MessageDetailVoiceTimerTask implements Runnable {
   MessageDetailVoiceTimerTask(MessageDetailActivity2 paramMessageDetailActivity2) {
		activity = paramMessageDetailActivity2;
	}

   final MessageDetailActivity2 activity;

	public final void run() {
		// Each 200 ms tick adds 0.2 s and, while still recording, asks recordHandler to update the
		// timer text.
		activity.recordLength = 0.0F;

		// Tick every 200 ms while recording; at 60 s ask the handler to stop
		while (activity.recordState == 1) {
			// At 60 s, message 0 requests a stop. The loop repeats this without sleeping until
			// recordState leaves 1.
			if (activity.recordLength >= 60.0F) {
				activity.recordHandler.sendEmptyMessage(0);

				activity.recordAnimation.stop();
				continue;
			}

			try {
				Thread.sleep(200L);
				activity.recordLength = (float) (0.2D + activity.recordLength);

				if (activity.recordState == 1) {
					activity.recordHandler.sendEmptyMessage(1);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
