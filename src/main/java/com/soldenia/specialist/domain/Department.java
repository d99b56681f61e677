/*
 * A non-serializable pair of an int id and a display name, filled only by setters.
 */
package com.soldenia.specialist.domain;

public class Department {
	private int Id;
	private String DisplayName;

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

}
