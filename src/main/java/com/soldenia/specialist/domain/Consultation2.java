/*
 * Serializable flat summary of a consultation that holds names and status text instead of nested
 * objects: patient name, conversation id, closer name, closing time, status string and profile
 * picture string.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class Consultation2 implements Serializable {

	private static final long serialVersionUID = 1L;
	private String PatientName;
	/**
	 * Primitive int, so it reads 0 until set.
	 */
	private int ConversationId;
	private String CloserName;
	/**
	 * Boxed Long, so an unset closing time stays null; unboxing it into a long throws
	 * NullPointerException.
	 */
	private Long ClosedTime;
	private String StatusString;
	private String ProfilePicture;

	public int getConversationId() {
		return ConversationId;
	}

	public void setConversationId(int conversationId) {
		ConversationId = conversationId;
	}

	public String getStatusString() {
		return StatusString;
	}

	public void setStatusString(String statusString) {
		StatusString = statusString;
	}

	public String getCloserName() {
		return CloserName;
	}

	public void setCloserName(String closerName) {
		CloserName = closerName;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public Long getClosedTime() {
		return ClosedTime;
	}

	public void setClosedTime(Long closedTime) {
		ClosedTime = closedTime;
	}

	public String getProfilePicture() {
		return ProfilePicture;
	}

	public void setProfilePicture(String profilePicture) {
		ProfilePicture = profilePicture;
	}
}
