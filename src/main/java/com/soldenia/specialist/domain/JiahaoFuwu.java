/*
 * A serializable record of one entry between a specialist and a patient. It holds ids, names, a
 * hospital, a time kept as text, a code and a status, plus six status constants numbered 0 to 5.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class JiahaoFuwu implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The constants count from 0, so each one's value is one less than the number in its name. For
	 * example, Status_one is 0 and Status_six is 5.
	 */
	public static final int Status_one = 0;//医生还未处理
	public static final int Status_two = 1;//医生已经同意
	public static final int Status_three = 2;//病人已经付钱
	public static final int Status_four = 3;//患者已就诊
	public static final int Status_five = 4;//已评价
	public static final int Status_six = 5;//关闭

	private int Id;//id
	private int SpecialistId;//专家ID
	private String SpecialistName;//专家名字
	private int PatientId;//患者ID
	private String PatientName;//患者名字
	private String Hospital;//医院
	/**
	 * Kept as text, and this class never parses it.
	 */
	private String Datetime;//加号时间
	private String Code;//加号码
	/**
	 * An int that is not checked against the constants above. A new instance starts at 0, which
	 * equals Status_one.
	 */
	private int Status;
	
	
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public int getSpecialistId() {
		return SpecialistId;
	}
	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}
	public String getSpecialistName() {
		return SpecialistName;
	}
	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}
	public int getPatientId() {
		return PatientId;
	}
	public void setPatientId(int patientId) {
		PatientId = patientId;
	}
	public String getPatientName() {
		return PatientName;
	}
	public void setPatientName(String patientName) {
		PatientName = patientName;
	}
	public String getHospital() {
		return Hospital;
	}
	public void setHospital(String hospital) {
		Hospital = hospital;
	}
	public String getDatetime() {
		return Datetime;
	}
	public void setDatetime(String datetime) {
		Datetime = datetime;
	};
	
}
