/*
 * Pairs a Token and an int Role with a Profile. The only constructor builds a fresh Profile from
 * its last four arguments.
 */
package com.soldenia.specialist.domain;

public class User {
	private Profile Profile;
	private String Token;
	private int Role;

	public Profile getProfile() {
		return Profile;
	}

	public void setProfile(Profile profile) {
		Profile = profile;
	}

	public int getRole() {
		return Role;
	}

	public void setRole(int role) {
		this.Role = role;
	}

	public User(String token, int role, int profileId, String profilePicture, String mobileNumber,
			String displayName) {
		super();
		Token = token;
		Role = role;
		Profile = new Profile();
		// Here Profile means the field, not the type, because a variable name takes precedence
		// over a type name in an expression.
		Profile.setDisplayName(displayName);
		Profile.setId(profileId);
		Profile.setMobileNumber(mobileNumber);
		Profile.setProfilePicture(profilePicture);
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}
}
