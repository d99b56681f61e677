/*
 * A serializable holder for one contact: an int id, a long update time, int gender and age, and
 * text for region, mobile number, display name, picture and notes. There is no constructor,
 * validation or derived value. Every field starts at Java's default (0 or null), and only its
 * matching setter changes it.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class Contacts implements Serializable {
	/**
	 * Kept at 1. Java deserialization rejects a stream whose recorded serialVersionUID differs, so
	 * change it only when old serialized contacts must be refused.
	 */
	private static final long serialVersionUID = 1L;
	private int Id;
	/**
	 * Stored as a raw long. Nothing here fixes its unit or starting point.
	 */
	private long LastUpdateTime;
	private int Gender;
	private String Region;
	private int Age;
	private String MobileNumber;
	private String DisplayName;
	private String ProfilePicture;
	private String Notes;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public long getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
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

	public String getProfilePicture() {
		return ProfilePicture;
	}

	public void setProfilePicture(String profilePicture) {
		ProfilePicture = profilePicture;
	}

	public String getNotes() {
		return Notes;
	}

	public void setNotes(String notes) {
		Notes = notes;
	}

}
