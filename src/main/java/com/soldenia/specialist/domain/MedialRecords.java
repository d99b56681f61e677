/*
 * A serializable record holding an id, a long time, a Specialist object and result text, each set
 * only by its setter.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class MedialRecords implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
	private long Time;
	/**
	 * getSpecialist returns the same object that setSpecialist stored, so edits made to that
	 * object also show through this record.
	 */
	private Specialist Specialist;
	private String Results; //会诊诊断结果

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getResults() {
		return Results;
	}

	public void setResults(String results) {
		Results = results;
	}

	public Specialist getSpecialist() {
		return Specialist;
	}

	public void setSpecialist(Specialist specialist) {
		Specialist = specialist;
	}

	public long getTime() {
		return Time;
	}

	public void setTime(long time) {
		Time = time;
	}

}
