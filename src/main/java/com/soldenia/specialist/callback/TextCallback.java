/*
 * Listener that receives two strings in order: a title, then a message.
 */
package com.soldenia.specialist.callback;

public interface TextCallback {
	public void onResult(String title, String msg);
}
