package com.soldenia.specialist.callback;

/**
 * Delivers a count paired with the tag it belongs to.
 */
public interface CountCallback {
	/**
	 * 
	 * @param tag
	 *            TAG
	 * @param count
	 *            次数
	 */
	public void onResult(String tag, int count);
}
