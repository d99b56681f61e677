/*
 * Holds one rating with a nested Rater object; it is not Serializable.
 */
package com.soldenia.specialist.domain;

public class Ratings {
	private int Id;
	private int Rate;
	/**
	 * This field shares its name with the Rater type, so a bare Rater in an expression here means
	 * this field.
	 */
	private Rater Rater;
	private String Content;
	private long Time;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public int getRate() {
		return Rate;
	}

	public void setRate(int rate) {
		this.Rate = rate;
	}

	public Rater getRater() {
		return Rater;
	}

	public void setRater(Rater rater) {
		this.Rater = rater;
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
}
