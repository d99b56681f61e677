/*
 * Plain holder for an assistant's status code, id, profile picture, mobile number and display
 * name. Unlike Closer, which has the same profile fields, it does not implement Serializable.
 */
package com.soldenia.specialist.domain;

public class Assistant {
	//用户状态
	private int Status;
	//用户Id
	private int Id;
	//用户头像
	private String ProfilePicture;
	//用户电话
	private String MobileNumber;
	//用户名
	private String DisplayName;
	
	
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	/**
	 * Id and Status are primitive ints, so both read 0 until they are set.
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
