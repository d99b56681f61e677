/*
 * Serializable tag entry that pairs an impression text with an int count, through plain getters
 * and setters.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

/**
 * 标签
 */
public class Biaoqian implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Impression;
	/**
	 * Primitive int, so it reads 0 until set.
	 */
	private int Count;

	public String getImpression() {
		return Impression;
	}

	public void setImpression(String impression) {
		Impression = impression;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

}
