/*
 * Holds the same four identity fields as Sender and Profile and, like Sender, is not Serializable.
 */
package com.soldenia.specialist.domain;

public class SenderNew {
	private int Id;
	private String ProfilePicture;
	private String MobileNumber;
	private String DisplayName;

	/**
	 * This constructor does the same as the default one Java would supply. Removing it changes
	 * nothing, unless another constructor is added, because the default would then no longer
	 * exist.
	 */
	public SenderNew() {
		super();
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getProfilePicture() {
		return ProfilePicture;
	}

	public void setProfilePicture(String profilePicture) {
		ProfilePicture = profilePicture;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
}
