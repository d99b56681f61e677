/*
 * Holds a specialist's identity, with the same Id, ProfilePicture, MobileNumber and DisplayName as
 * Profile, plus Title, Hospital and Department. It is Serializable and does no validation.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class Specialist implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Id is 0 until set, since int fields default to zero, so a 0 here cannot be told apart from
	 * an Id that was never assigned.
	 */
	private int Id;
	private String ProfilePicture;
	private String MobileNumber;
	private String DisplayName;
	private String Title;
	private String Hospital;
	private String Department;


	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getHospital() {
		return Hospital;
	}

	public void setHospital(String hospital) {
		Hospital = hospital;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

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
