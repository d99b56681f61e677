/*
 * Holds the four identity fields Id, ProfilePicture, MobileNumber and DisplayName. User wraps this
 * object, and Sender, SenderNew and Specialist repeat the same fields. It is Serializable, and its
 * setters only overwrite fields.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class Profile implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
	private String ProfilePicture;
	private String MobileNumber;
	private String DisplayName;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getProfilePicture() {
		return ProfilePicture;
	}

	public void setProfilePicture(String profilePicture) {
		this.ProfilePicture = profilePicture;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.MobileNumber = mobileNumber;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		this.DisplayName = displayName;
	}

}
