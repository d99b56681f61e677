/*
 * Pairs a ConversationId with an Id as a serializable value. It inherits Object equals and
 * hashCode, so two instances with equal ids are still distinct keys in a map or set.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class MessageId implements Serializable {

	private static final long serialVersionUID = 1L;
	private int ConversationId;
	private int Id;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public int getConversationId() {
		return ConversationId;
	}

	public void setConversationId(int conversationId) {
		this.ConversationId = conversationId;
	}

}
