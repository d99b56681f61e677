/*
 * Public-field message carrying result or error text, a request code, and what, which starts at 0.
 */
package com.soldenia.specialist.domain;

public class AsyncTaskMessage {
	public String result;
	public String error;
	public int requestCode;
	public int what = 0;
}
