/*
 * Specialist profile nested inside Card, holding picture, phone, name, numeric id, hospital,
 * department and title through plain getters and setters. It does not implement Serializable, and
 * neither does Card, which holds it.
 */
package com.soldenia.specialist.domain;

public class CodeSpecialist {
	// 头像
	private String ProfilePicture;
	// 用户电话
	private String MobileNumber;
	// 用户名
	private String DisplayName;
	// 专家ID
	private int Id;
	// 医院
	private String Hospital;
	// 科室
	private String Department;
	// 职称
	private String Title;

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

	/**
	 * Id is a primitive int, so it reads 0 until set.
	 */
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
