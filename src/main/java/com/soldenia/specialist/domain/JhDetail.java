/*
 * A serializable detail record linking a patient case to a specialist. It holds patient and case
 * data, contact details, scheduling values, a fee, a department, a status and a list of case
 * images. There is no constructor, so every field starts at 0 or null and is filled one setter at
 * a time. No field is derived from another.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;
import java.util.List;

public class JhDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private int PatientId;//患者ID
	private String CaseName;//个案名称
	private int Age;//个案年龄
	private int Sex;//个案性别
	private int FirstVisit;//是否首次就诊(本院)
	private String Desc;//病情描述
	private String PatientName;//患者姓名
	private int Id;//加号id
	private String Hospital;//患者所在医院
	private String Area;//患者所在地区
	private String Phone;//患者电话
	private String IDNumber;//患者身份证号
	private int IsDoctorUpdated;//是否是医生自主加号
	/**
	 * The expected time is text, while Date below is a boxed Long. The two are stored side by side
	 * and never converted into each other here.
	 */
	private String AppointDate;//预计时间
	/**
	 * A boxed Double, so null (no fee set) is different from 0.0. Unboxing a null Amount into a
	 * double throws NullPointerException.
	 */
	private Double Amount;//医生设置的加号费用
	private String Department;//科室
    /**
     * Boxed, so it may be null, unlike the int fields, which default to 0.
     */
    private Long  Date;
    private String SpeclialistName;
    private String SpecialistHospital;
    /**
     * A plain int. This class does not check it against any set of status constants.
     */
    private int Status;
    /**
     * The CaseImageModel list is stored and returned by reference and is null until setCaseImages
     * runs.
     */
    private List<CaseImageModel> CaseImages;
    
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getSpecialistHospital() {
		return SpecialistHospital;
	}

	public void setSpecialistHospital(String specialistHospital) {
		SpecialistHospital = specialistHospital;
	}

	public String getSpeclialistName() {
		return SpeclialistName;
	}

	public void setSpeclialistName(String speclialistName) {
		SpeclialistName = speclialistName;
	}

	public Long getDate() {
		return Date;
	}

	public void setDate(Long date) {
		Date = date;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	public Double getAmount() {
		return Amount;
	}

	public void setAmount(Double amount) {
		Amount = amount;
	}

	public String getAppointDate() {
		return AppointDate;
	}

	public void setAppointDate(String appointDate) {
		AppointDate = appointDate;
	}

	public int getIsDoctorUpdated() {
		return IsDoctorUpdated;
	}

	public void setIsDoctorUpdated(int isDoctorUpdated) {
		IsDoctorUpdated = isDoctorUpdated;
	}

	public String getIDNumber() {
		return IDNumber;
	}

	public void setIDNumber(String iDNumber) {
		IDNumber = iDNumber;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getCaseName() {
		return CaseName;
	}

	public void setCaseName(String caseName) {
		CaseName = caseName;
	}

	public int getAge() {
		return Age;
	}

	public void setAge(int age) {
		Age = age;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public int getFirstVisit() {
		return FirstVisit;
	}

	public void setFirstVisit(int firstVisit) {
		FirstVisit = firstVisit;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public int getPatientId() {
		return PatientId;
	}

	public void setPatientId(int patientId) {
		PatientId = patientId;
	}

	public String getHospital() {
		return Hospital;
	}

	public void setHospital(String hospital) {
		Hospital = hospital;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public List<CaseImageModel> getCaseImages() {
		return CaseImages;
	}

	public void setCaseImages(List<CaseImageModel> caseImages) {
		CaseImages = caseImages;
	}
	
	
	 
	 
}
