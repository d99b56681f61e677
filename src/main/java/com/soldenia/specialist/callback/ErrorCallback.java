/*
 * Listener that receives an integer error code together with message text.
 */
package com.soldenia.specialist.callback;

public interface ErrorCallback {

	/**
	 * 返回错误码和错误信息
	 */
	public void onResult(int errorCode, String message);

}
