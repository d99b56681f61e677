/*
 * Serializable bank entry holding a numeric id, a display name and an int sort code, read and
 * written through plain accessors.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

/**
 * 银行
 */
public class Bank implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Id and SortCode are primitive ints, so both read 0 until they are set.
	 */
	private int Id;
	private String DisplayName;
	private int SortCode;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public int getSortCode() {
		return SortCode;
	}

	public void setSortCode(int sortCode) {
		SortCode = sortCode;
	}

}
