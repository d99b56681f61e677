/*
 * Single-method listener that receives one integer request code.
 */
package com.soldenia.specialist.callback;

public interface CodeCallback {
	public void onResult(int requestCode);
}
