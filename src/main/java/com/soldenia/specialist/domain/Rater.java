/*
 * Holds the person behind a rating, nested inside Ratings. It is not Serializable, unlike
 * Ratings2, which copies rater details into plain strings.
 */
package com.soldenia.specialist.domain;

public class Rater {
	private int Id;
	private String DisplayName;
	private String ProfilePicture;
	private String MobileNumber;
	/**
	 * Gender is an int with no range check.
	 */
	private int Gender;
	private String Region;
	/**
	 * Age is an int here, so it is 0 until set, whereas Patient stores Age as a String.
	 */
	private int Age;

	public String getMobileNumber() {
		return MobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}

	public int getGender() {
		return Gender;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public String getRegion() {
		return Region;
	}

	public void setRegion(String region) {
		Region = region;
	}

	public int getAge() {
		return Age;
	}

	public void setAge(int age) {
		Age = age;
	}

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

	public String getProfilePicture() {
		return ProfilePicture;
	}

	public void setProfilePicture(String profilePicture) {
		ProfilePicture = profilePicture;
	}
}
