/*
 * Serializable view of one consultation: its id, status code and text, timing values, message
 * count, last message, the patient and the closing specialist. Two objects count as the same
 * consultation when either the patient ids or the consultation ids match. Hashing is keyed on the
 * patient id alone, so both equals and hashCode read through getPatient.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class Consultation implements Serializable {

	private static final long serialVersionUID = 1L;
	// 会话最后一条信息
	private LastMessage LastMessage;
	// 问诊Id
	private int Id;
	// 关闭问诊时间
	private long ClosedTime;
	// 问诊状态
	private int Status;
	// 问诊状态
	private String StatusString;
	// 问诊最后更新时间
	private long LastUpdateTime;
	// 问诊消息数
	private int MessageCount;
	// 问诊病人
	private Patient Patient;
	/**
	 * 介入时间
	 */
	private long StartTime;

	/**
	 * 挂号专家
	 */
	private Closer Closer;

	public long getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public int getMessageCount() {
		return MessageCount;
	}

	public void setMessageCount(int messageCount) {
		MessageCount = messageCount;
	}

	public String getStatusString() {
		return StatusString;
	}

	public void setStatusString(String statusString) {
		StatusString = statusString;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public Patient getPatient() {
		return Patient;
	}

	public void setPatient(Patient patient) {
		Patient = patient;
	}

	public LastMessage getLastMessage() {
		return LastMessage;
	}

	public void setLastMessage(LastMessage lastMessage) {
		LastMessage = lastMessage;
	}

	public long getClosedTime() {
		return ClosedTime;
	}

	public void setClosedTime(long closedTime) {
		ClosedTime = closedTime;
	}

	public long getStartTime() {
		return StartTime;
	}

	public void setStartTime(long startTime) {
		StartTime = startTime;
	}

	public Closer getCloser() {
		return Closer;
	}

	public void setCloser(Closer closer) {
		Closer = closer;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	// 患者id或问诊id相同即视为相等
	@Override
	public boolean equals(Object o) {
		boolean b = false;
		// Any object that is not a Consultation, including null, falls through and returns false.
		if (o instanceof Consultation) {
			Consultation c = (Consultation) o;
			// Both this object and the argument need a non-null Patient here, or the call throws
			// NullPointerException. For example, patient ids 5 and 5 with consultation ids 1 and 2
			// compare equal.
			if (getPatient().getId() == c.getPatient().getId()
					|| getId() == c.getId()) {
				b = true;
			} else {
				b = false;
			}
		}
		return b;
	}

	// 同一问诊属于同一患者，故按患者id取哈希，相等的对象哈希相同
	@Override
	public int hashCode() {
		// Throws NullPointerException when Patient is unset.
		return getPatient().getId();
	}
}
