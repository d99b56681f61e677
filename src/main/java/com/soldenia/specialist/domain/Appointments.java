/*
 * Serializable record of one specialist availability entry: specialist id, a date held as a long,
 * three int slot values for morning, afternoon and evening, and a work location. Values come in
 * through the six-argument constructor or the setters with no checks, and toString delegates to
 * BeanToString.
 */
package com.soldenia.specialist.domain;

import com.soldenia.specialist.utils.BeanToString;

import java.io.Serializable;

public class Appointments implements Serializable {
	
	private static final long serialVersionUID = 1L;
	// 专家ID
	private int SpecialistId;
	// 预约日期
	private long AppointDate;
	// 上午已预约
	private int CanMorning;
	// 下午已预约
	private int CanAfternoon;
	// 晚上已预约
	private int CanEvening;
	// 地点
	private String WorkLocation;
	
	public int getSpecialistId() {
		return SpecialistId;
	}
	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}
	public long getAppointDate() {
		return AppointDate;
	}
	public void setAppointDate(long appointDate) {
		AppointDate = appointDate;
	}
	/**
	 * Returns the raw int as stored; no mapping to a boolean happens here.
	 */
	public int getCanMorning() {
		return CanMorning;
	}
	public void setCanMorning(int canMorning) {
		CanMorning = canMorning;
	}
	public int getCanAfternoon() {
		return CanAfternoon;
	}
	public void setCanAfternoon(int canAfternoon) {
		CanAfternoon = canAfternoon;
	}
	public int getCanEvening() {
		return CanEvening;
	}
	public void setCanEvening(int canEvening) {
		CanEvening = canEvening;
	}
	public String getWorkLocation() {
		return WorkLocation;
	}
	public void setWorkLocation(String workLocation) {
		WorkLocation = workLocation;
	}
	/**
	 * Arguments follow field order; the empty constructor below leaves the ints and the date at 0
	 * and the location null.
	 */
	public Appointments(int specialistId, long appointDate, int canMorning,
			int canAfternoon, int canEvening, String workLocation) {
		super();
		SpecialistId = specialistId;
		AppointDate = appointDate;
		CanMorning = canMorning;
		CanAfternoon = canAfternoon;
		CanEvening = canEvening;
		WorkLocation = workLocation;
	}
	public Appointments() {
		super();
	}
	@Override
	public String toString() {
		return BeanToString.convert(this);
	}
	

}
