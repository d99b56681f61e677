/*
 * Serializable profile record that Consultation references as its Closer: a numeric id, profile
 * picture string, mobile number and display name, each with a plain getter and setter.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

/**
 * 挂号专家
 */
public class Closer implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Primitive int, so it reads 0 until set.
	 */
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
