/*
 * Pairs an int face id with a list of DateModel slots.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;
import java.util.List;

public class Dates implements Serializable {
	private static final long serialVersionUID = 1L;
	private int FaceId;
	private List<DateModel> Dates;

	/**
	 * The constructor assigns through the setters, not the fields. The list is kept by reference
	 * and not copied.
	 */
	public Dates(int faceId, List<DateModel> dates) {
			setFaceId(faceId);
			setDates(dates);
	}

	public int getFaceId() {
		return FaceId;
	}

	public void setFaceId(int faceId) {
		FaceId = faceId;
	}

	public List<DateModel> getDates() {
		return Dates;
	}

	public void setDates(List<DateModel> dates) {
		Dates = dates;
	}

}
