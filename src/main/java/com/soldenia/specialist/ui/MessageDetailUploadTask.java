/*
 * Copies a picked image into the picture helper's output file and sends it as a type "1" message
 * along with the current text.
 */
package com.soldenia.specialist.ui;

import android.net.Uri;

import com.soldenia.specialist.utils.ImageFileUtils;
import com.soldenia.specialist.utils.PictureHelper;

final class MessageDetailUploadTask implements Runnable {
   MessageDetailUploadTask(MessageDetailActivity2 paramMessageDetailActivity2, String paramString) {
	   activity = paramMessageDetailActivity2;
	   url = paramString;
   }

   final MessageDetailActivity2 activity;
   final private String url;
   public final void run() {
	   // mediaPath is set before sendMessage, so the send uses the saved copy rather than the
	   // incoming url.
	   activity.mediaPath = ImageFileUtils.saveToFile(Uri.parse(PictureHelper.toFileUri(url)), activity.getContentResolver(), activity.pictureHelper.getOutputFile());
	   activity.sendMessage(activity.contentEdit.getEditableText().toString(), "1", "file://"+ activity.mediaPath);
   }
}
