/*
 * A serializable holder with getter and setter pairs and no logic. The no-argument constructor
 * leaves both strings null and Time at 0 for code that fills the object through setters, while the
 * other constructor sets all three fields at once.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

/**
 * A saved quick reply (table histryBean): its text, when it was saved, and the number it belongs
 * to.
 */
public class Histry implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Content;
	private long Time;
	private String Tel;

	public Histry() {
	}

	public Histry(String content, long time, String tel) {
		this.Content = content;
		this.Time = time;
		this.Tel = tel;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public long getTime() {
		return Time;
	}

	public void setTime(long time) {
		this.Time = time;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		this.Tel = tel;
	}
}
