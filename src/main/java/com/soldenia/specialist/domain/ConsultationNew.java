/*
 * Serializable consultation entry built around the user who started it, with its status code and
 * text, last message, message count and update time. Equality and hashing both go through
 * getFromUser. Two entries match when either the starting users' ids or the consultation ids
 * agree.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class ConsultationNew implements Serializable {

	private static final long serialVersionUID = 1L;
	private int Id;
	private FromUser FromUser;
	private LastMessageNew LastMessage;
	private int Status;
	private String StatusString;
	private int MessageCount;
	private long LastUpdateTime;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public FromUser getFromUser() {
		return FromUser;
	}

	public void setFromUser(FromUser fromUser) {
		FromUser = fromUser;
	}

	public LastMessageNew getLastMessage() {
		return LastMessage;
	}

	public void setLastMessage(LastMessageNew lastMessage) {
		LastMessage = lastMessage;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getStatusString() {
		return StatusString;
	}

	public void setStatusString(String statusString) {
		StatusString = statusString;
	}

	public int getMessageCount() {
		return MessageCount;
	}

	public void setMessageCount(int messageCount) {
		MessageCount = messageCount;
	}

	public long getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	// 发起用户id或问诊id相同即视为相等
	@Override
	public boolean equals(Object o) {
		boolean b = false;
		// Null or an object of another type returns false without touching FromUser.
		if (o instanceof ConsultationNew) {
			ConsultationNew c = (ConsultationNew) o;
			// Requires a non-null FromUser on both objects. For example, consultation ids 7 and 9
			// with from-user id 3 on both sides compare equal.
			if (getFromUser().getId() == c.getFromUser().getId()
					|| getId() == c.getId()) {
				b = true;
			} else {
				b = false;
			}
		}
		return b;
	}

	// 同一问诊属于同一发起用户，故按发起用户id取哈希，相等的对象哈希相同
	@Override
	public int hashCode() {
		// Throws NullPointerException when FromUser is unset.
		return getFromUser().getId();
	}
}
