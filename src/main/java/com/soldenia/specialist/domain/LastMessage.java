/*
 * A serializable last-message snapshot holding the Sender object, the message text and a long send
 * time.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class LastMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private Sender Sender;
	private String Content;
	/**
	 * A primitive long, so an unset time reads as 0 rather than null.
	 */
	private long SendTime;

	public Sender getSender() {
		return Sender;
	}

	public void setSender(Sender sender) {
		Sender = sender;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public long getSendTime() {
		return SendTime;
	}

	public void setSendTime(long sendTime) {
		SendTime = sendTime;
	}

}
