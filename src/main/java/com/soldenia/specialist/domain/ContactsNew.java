/*
 * A serializable contact record shaped like Contacts, but it adds a nickname and a group id and
 * drops the mobile number. The ten-argument constructor is the only one declared, so Java supplies
 * no no-arg constructor and every instance is built with all values at once. After that, single
 * fields change only through their setters.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class ContactsNew implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
	private String DisplayName;
	private String Region;
	private String ProfilePicture;
	private int Gender;//1:男，2：女
	private int Age;
	private String Nickname;
	private String Notes;
	private long LastUpdateTime;
	/**
	 * A plain int. Nothing in this class checks it against any group.
	 */
	private int GroupId;
	

	/**
	 * The parameters come in a different order from the field declarations: gender, region, age
	 * and id come first. Positional callers must follow this signature, not the field list. For
	 * example, new ContactsNew(1, r, 30, 7, ...) sets Gender 1, Region r, Age 30 and Id 7.
	 */
	public ContactsNew(int gender, String region, int age, int id,
			String profilePicture, String displayName, String nickname,
			String notes, long lastUpdateTime, int groupId) {
		super();
		Gender = gender;
		Region = region;
		Age = age;
		Id = id;
		ProfilePicture = profilePicture;
		DisplayName = displayName;
		Nickname = nickname;
		Notes = notes;
		LastUpdateTime = lastUpdateTime;
		GroupId = groupId;
	}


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


	public String getDisplayName() {
		return DisplayName;
	}


	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}


	public String getNickname() {
		return Nickname;
	}


	public void setNickname(String nickname) {
		Nickname = nickname;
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


	public int getGroupId() {
		return GroupId;
	}


	public void setGroupId(int groupId) {
		GroupId = groupId;
	}

}
