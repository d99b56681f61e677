/*
 * Listener that receives one integer status, passed under the name isSuccess.
 */
package com.soldenia.specialist.callback;

public interface StatusCallback {

	public void onResult(int isSuccess);

}
