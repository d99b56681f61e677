/*
 * Receives the voice timer's messages from MessageDetailVoiceTimerTask. Message 0 stops an active
 * recording, and message 1 redraws the elapsed-time label.
 */
package com.soldenia.specialist.ui;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

final class MessageDetailHandler extends Handler {
   MessageDetailHandler(MessageDetailActivity2 paramMessageDetailActivity2)  {
	   activity = paramMessageDetailActivity2;
  }

   final MessageDetailActivity2 activity;

   public final void handleMessage(Message paramMessage) {
         super.handleMessage(paramMessage);
         switch (paramMessage.what) {
        default:
              break;
        case 0:
              // Acts only while recordState is 1; markRecordStopped runs before the recorder
              // stops, and an IOException from stop is only logged.
              if (activity.recordState == 1) {
                   MessageDetailActivity2.markRecordStopped(activity);

                   try {
                         activity.audioRecorder.stop();
                   }
                   catch (IOException e) {
                         e.printStackTrace();
                   }
              }
              break;
        case 1:
              // The length is cut to whole seconds, so 12.8 shows as 12″/60″.
              activity.recordTimeText.setText(new StringBuilder().append((int)activity.recordLength).append("″/60″").toString());
              break;
        }
   }
}
