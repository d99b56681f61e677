/*
 * A serializable summary row that pairs a group id with a status, specialist and patient names, a
 * hospital and a creation time kept as text. It can be filled either by the six-argument
 * constructor or by the empty constructor plus setters. toString delegates to BeanToString.
 */
package com.soldenia.specialist.domain;

import com.soldenia.specialist.utils.BeanToString;

import java.io.Serializable;

public class GroupCon implements Serializable {
	private static final long serialVersionUID = 1L;
	private int GroupConId;
	private int Status;
	private String SpecialistName;
	private String PatientName;
	private String Hospital;
	/**
	 * A String, not a number, so it is stored exactly as supplied and never parsed or compared
	 * here.
	 */
	private String CreateTime;

	public int getGroupConId() {
		return GroupConId;
	}

	public void setGroupConId(int groupConId) {
		GroupConId = groupConId;
	}

	public String getHospital() {
		return Hospital;
	}

	public void setHospital(String hospital) {
		Hospital = hospital;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	/**
	 * The argument order is id, status, specialist, hospital, patient, time, which differs from
	 * the field order. Swapping the hospital and patient-name arguments still compiles, but the
	 * values land in each other's fields.
	 */
	public GroupCon(int groupConId, int status, String specialistName,
			String hospital, String patientName, String createTime) {
		super();
		GroupConId = groupConId;
		Status = status;
		SpecialistName = specialistName;
		Hospital = hospital;
		PatientName = patientName;
		CreateTime = createTime;
	}

	/**
	 * Leaves the ints at 0 and the strings null, for code that fills the object through setters.
	 */
	public GroupCon() {

	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getSpecialistName() {
		return SpecialistName;
	}

	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	@Override
	public String toString() {
		return BeanToString.toBeanString(this);
	}

}
