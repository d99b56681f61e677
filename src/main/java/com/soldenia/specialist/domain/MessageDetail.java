/*
 * Holds one message as plain mutable fields, with the sender nested as a Sender object rather than
 * a name. No setter validates input, and each one simply overwrites its field.
 */
package com.soldenia.specialist.domain;

public class MessageDetail {
	private String ClientMessageId;
	private String Url;
	private String MimeType;
	/**
	 * This field shares its name with its type, so inside this class a bare Sender in an
	 * expression means this field, not the class.
	 */
	private Sender Sender;
	private int Id;
	private String Content;
	private long SendTime;

	public String getClientMessageId() {
		return ClientMessageId;
	}

	public void setClientMessageId(String clientMessageId) {
		ClientMessageId = clientMessageId;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getMimeType() {
		return MimeType;
	}

	public void setMimeType(String mimeType) {
		MimeType = mimeType;
	}

	public Sender getSender() {
		return Sender;
	}

	public void setSender(Sender sender) {
		Sender = sender;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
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
