/*
 * Serializable record of one patient case. It combines the patient's identity, age, sex, phone,
 * hospital and area; the case name, description and attached images; and the specialist name,
 * department, hospital, dates, status and amount tied to the case. The full constructor copies its
 * nineteen arguments straight into the fields in declaration order, while the empty one leaves
 * numbers at 0 and references null for the setters to fill. Nothing is validated, and toString
 * delegates to BeanToString.
 */
package com.soldenia.specialist.domain;

import com.soldenia.specialist.utils.BeanToString;

import java.io.Serializable;
import java.util.List;

/**
 * 病人管理的基本信息
 */
public class CaseModelAll implements Serializable {

	private static final long serialVersionUID = 1L;

	// 用户身份证号
	private String IDNumber;

	// 用户病例主题名称
	private String CaseName;
	// 用户年龄
	private int Age;
	// 用户性别
	private int Sex;
	// 是否初诊
	private int FirstVisit;
	// 简要描述
	private String Desc;
	// 用户名称
	private String PatientName;
	// 用户Id
	private int PatientId;
	// 病例相关图片
	private List<CaseImageModel> CaseImages;
	// 患者的医院
	private String Hospital;
	// 患者的地区
	private String Area;
	// 患者电话号码
	private String Phone;
	/**
	 * Status is a plain int code; the setter stores any value unchanged.
	 */
	private int Status;
	/**
	 * The name is spelled SpeclialistName in the field, getter and setter alike, so a rename must
	 * touch all three as well as the constructor parameter.
	 */
	private String SpeclialistName;
	/**
	 * Date is a long, while AppointDate below is kept as a String; nothing here converts between
	 * the two forms.
	 */
	private long Date;
	private String Department;
	/**
	 * A primitive double, so an unset amount reads 0.0 rather than null.
	 */
	private double Amount;
	private String AppointDate;
	/**
	 * Held separately from Hospital, which the field comment above ties to the patient.
	 */
	private String SpecialistHospital;

	public CaseModelAll(String iDNumber, String caseName, int age, int sex,
			int firstVisit, String desc, String patientName, int patientId,
			List<CaseImageModel> caseImages, String hospital, String area,
			String phone, int status, String speclialistName, long date,
			String department, double amount, String appointDate,
			String specialistHospital) {
		super();
		IDNumber = iDNumber;
		CaseName = caseName;
		Age = age;
		Sex = sex;
		FirstVisit = firstVisit;
		Desc = desc;
		PatientName = patientName;
		PatientId = patientId;
		// Keeps the caller's list reference without copying it, so later edits to that list show
		// through getCaseImages.
		CaseImages = caseImages;
		Hospital = hospital;
		Area = area;
		Phone = phone;
		Status = status;
		SpeclialistName = speclialistName;
		Date = date;
		Department = department;
		Amount = amount;
		AppointDate = appointDate;
		SpecialistHospital = specialistHospital;
	}

	public CaseModelAll() {
		super();
	}

	public String getIDNumber() {
		return IDNumber;
	}

	public void setIDNumber(String iDNumber) {
		IDNumber = iDNumber;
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

	/**
	 * Sex and FirstVisit are plain ints with no range check.
	 */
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

	/**
	 * Returns the stored reference itself, or null when the empty constructor was used and no list
	 * was ever set.
	 */
	public List<CaseImageModel> getCaseImages() {
		return CaseImages;
	}

	public void setCaseImages(List<CaseImageModel> caseImages) {
		CaseImages = caseImages;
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

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getSpeclialistName() {
		return SpeclialistName;
	}

	public void setSpeclialistName(String speclialistName) {
		SpeclialistName = speclialistName;
	}

	public long getDate() {
		return Date;
	}

	public void setDate(long date) {
		Date = date;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public String getAppointDate() {
		return AppointDate;
	}

	public void setAppointDate(String appointDate) {
		AppointDate = appointDate;
	}

	public String getSpecialistHospital() {
		return SpecialistHospital;
	}

	public void setSpecialistHospital(String specialistHospital) {
		SpecialistHospital = specialistHospital;
	}

	@Override
	public String toString() {
		return BeanToString.convert(this);
	}

}
