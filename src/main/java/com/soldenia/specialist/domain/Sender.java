/*
 * Holds the same four identity fields as Profile and SenderNew and is nested in MessageDetail. It
 * is not Serializable, and its setters only overwrite fields.
 */
package com.soldenia.specialist.domain;

public class Sender {
	private int Id;
	private String ProfilePicture;
	private String MobileNumber;
	private String DisplayName;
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
