/*
 * Holds one patient's contact, profile, notes and grouping as mutable serializable fields, with no
 * validation in any setter.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class Patient implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
	private String MobileNumber;
	private long LastUpdateTime;
	private String DisplayName;
	private String ProfilePicture;
	private String Nickname;
	/**
	 * GroupId and the Group object are stored separately. setGroup does not update GroupId, and
	 * setGroupId does not replace Group, so the two can disagree.
	 */
	private int GroupId;
	/**
	 * This field shares its name with the Group type, so a bare Group in an expression inside this
	 * class means this field.
	 */
	private Group Group;
	private int ConsulationId;
	private String Notes;

	/**
	 * Gender is an int that is 0 until set; no setter limits its range.
	 */
	private int Gender;
	private String Region;
	/**
	 * Age is a String here, while Rater keeps Age as an int, so copying between the two needs a
	 * conversion.
	 */
	private String Age;

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public int getGroupId() {
		return GroupId;
	}

	public void setGroupId(int groupId) {
		GroupId = groupId;
	}

	public Group getGroup() {
		return Group;
	}

	public void setGroup(Group group) {
		Group = group;
	}

	public int getConsulationId() {
		return ConsulationId;
	}

	public void setConsulationId(int consulationId) {
		ConsulationId = consulationId;
	}

	public String getNotes() {
		return Notes;
	}

	public void setNotes(String notes) {
		Notes = notes;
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

	public String getAge() {
		return Age;
	}

	public void setAge(String age) {
		Age = age;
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
