/*
 * A serializable user summary holding an id, a gender code, a picture and a display name. Each
 * stays 0 or null until its setter runs.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class FromUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
	/**
	 * A plain int code. Unlike ContactsNew, no comment here fixes which values mean what.
	 */
	private int Gender;
	private String ProfilePicture;
	private String DisplayName;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getGender() {
		return Gender;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public String getProfilePicture() {
		return ProfilePicture;
	}

	public void setProfilePicture(String profilePicture) {
		ProfilePicture = profilePicture;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

}
