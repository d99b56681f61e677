/*
 * A serializable value for one dated slot: a boxed date, an int time code and a work location. It
 * also declares three public int constants for the time code, and toString hands the whole object
 * to BeanToString.
 */
package com.soldenia.specialist.domain;

import com.soldenia.specialist.utils.BeanToString;

import java.io.Serializable;

public class DateModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public final static int MORNING = 1; // 上午
	public final static int AFTERNOON = 2;// 下午
	public final static int EVENING = 3;// 晚上

	/**
	 * This is a boxed Long, so it is null after the no-arg constructor. Time, by contrast, starts
	 * at 0, a value none of the three constants use.
	 */
	private Long Date;
	private int Time;
	private String WorkLocation;

	public Long getDate() {
		return Date;
	}

	public DateModel() {

	}

	public DateModel(Long date, int time, String workLocation) {
		Date = date;
		Time = time;
		WorkLocation = workLocation;
	}

	public void setDate(Long date) {
		Date = date;
	}

	public int getTime() {
		return Time;
	}

	public void setTime(int time) {
		Time = time;
	}

	public String getWorkLocation() {
		return WorkLocation;
	}

	public void setWorkLocation(String workLocation) {
		WorkLocation = workLocation;
	}

	@Override
	public String toString() {
		return BeanToString.toBeanString(this);
	}

}
