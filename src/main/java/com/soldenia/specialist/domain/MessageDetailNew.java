/*
 * Holds a message as flat mutable fields. Unlike MessageDetail, the sender is a plain String, and
 * it adds Status, Length, UnRead and Platform. Nothing ties the fields together, and each setter
 * overwrites one value without any check.
 */
package com.soldenia.specialist.domain;

public class MessageDetailNew {

	private int Id;
	private String Sender;
	private String Content;
	private long SendTime;
	private String MimeType;
	private String Url;
	private String Status;
	/**
	 * Length is a float, so not every whole number above 16777216 can be stored exactly.
	 */
	private float Length;
	/**
	 * UnRead is an int, not a boolean, so any value is stored; it is 0 until set.
	 */
	private int UnRead;
	private String Platform;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getSender() {
		return Sender;
	}

	public void setSender(String sender) {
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

	public String getMimeType() {
		return MimeType;
	}

	public void setMimeType(String mimeType) {
		MimeType = mimeType;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public float getLength() {
		return Length;
	}

	public void setLength(float length) {
		Length = length;
	}

	public int getUnRead() {
		return UnRead;
	}

	public void setUnRead(int unRead) {
		UnRead = unRead;
	}

	public String getPlatform() {
		return Platform;
	}

	public void setPlatform(String platform) {
		Platform = platform;
	}

}
