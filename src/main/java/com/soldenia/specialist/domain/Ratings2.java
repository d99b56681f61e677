/*
 * Holds one rating in flat form: rater details are copied into strings rather than nested as a
 * Rater. It adds Impressions, a Reply and a HiddenName marker. Every field is independent, setters
 * overwrite without checks, and the class is Serializable.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;
import java.util.List;

public class Ratings2 implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
	private String Content;
	/**
	 * HiddenName is a Boolean wrapper, so it is null until set; testing it in an if or with !
	 * before then throws NullPointerException.
	 */
	private Boolean HiddenName;
	/**
	 * SpecialistId is a String, while Specialist keeps its Id as an int, so matching the two needs
	 * a conversion.
	 */
	private String SpecialistId;
	private int Rate;
	private long Time;
	private String RaterProfilePicture;
	/**
	 * Serializing this object also writes each Pingjia in the list, so the list itself must be a
	 * serializable implementation, as ArrayList is.
	 */
	private List<Pingjia> Impressions;
	private String Reply;
	private String RaterName;
	private String RaterFullName;
	private String RaterRegion;

	
	public String getRaterFullName() {
		return RaterFullName;
	}

	public void setRaterFullName(String raterFullName) {
		RaterFullName = raterFullName;
	}

	public String getRaterRegion() {
		return RaterRegion;
	}

	public void setRaterRegion(String raterRegion) {
		RaterRegion = raterRegion;
	}

	public String getRaterName() {
		return RaterName;
	}

	public void setRaterName(String raterName) {
		RaterName = raterName;
	}

	public List<Pingjia> getImpressions() {
		return Impressions;
	}

	public void setImpressions(List<Pingjia> impressions) {
		Impressions = impressions;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public Boolean getHiddenName() {
		return HiddenName;
	}

	public void setHiddenName(Boolean hiddenName) {
		HiddenName = hiddenName;
	}

	public String getSpecialistId() {
		return SpecialistId;
	}

	public void setSpecialistId(String specialistId) {
		SpecialistId = specialistId;
	}

	public int getRate() {
		return Rate;
	}

	public void setRate(int rate) {
		Rate = rate;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public long getTime() {
		return Time;
	}

	public void setTime(long time) {
		Time = time;
	}

	public String getRaterProfilePicture() {
		return RaterProfilePicture;
	}

	public void setRaterProfilePicture(String raterProfilePicture) {
		RaterProfilePicture = raterProfilePicture;
	}

	public String getReply() {
		return Reply;
	}

	public void setReply(String reply) {
		Reply = reply;
	}
	
}
