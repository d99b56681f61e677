/*
 * Listener that receives an int status, a value string and a message string.
 */
package com.soldenia.specialist.callback;

public interface TripleCallback {
	public void onResult(int status, String value, String message);
}
