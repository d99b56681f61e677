/*
 * A serializable pair of message text and an int status. Unlike LastMessage, it has no sender or
 * time.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class LastMessageNew implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Content;
	private int Status;

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

}
