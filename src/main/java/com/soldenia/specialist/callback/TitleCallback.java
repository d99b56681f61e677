/*
 * Listener with the same two-string title and message shape as TextCallback.
 */
package com.soldenia.specialist.callback;

public interface TitleCallback {
	public void onResult(String title,String msg);
}
