/*
 * A serializable specialist profile made entirely of text fields: picture, name, hospital name and
 * id, title, work location, specialty, profile and remark. Each getter returns its field as
 * stored, and each setter overwrites it with no trimming or checks.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class GrzlSpecialistDetail implements Serializable{
	private static final long serialVersionUID = 1L;
	private String DetailsProfilePicture;//头像
	private String SpecialistName;//专家名字
	private String HospitalName;//医院
	/**
	 * Kept as a String, unlike the int ids in Hospital and Department. Matching it against those
	 * ids needs a conversion this class never performs.
	 */
	private String HospitalId;//医院ID
	private String Title;//职称
	private String WorkLocation;//工作地点
	private String Specialty;//擅长
	private String Profile;//教育经历
	private String Remark;//自我评价
	
	/**
	 * A field that was never set comes back as null, so code that displays these values must
	 * handle null.
	 */
	public String getDetailsProfilePicture() {
		return DetailsProfilePicture;
	}
	public void setDetailsProfilePicture(String detailsProfilePicture) {
		DetailsProfilePicture = detailsProfilePicture;
	}
	public String getSpecialistName() {
		return SpecialistName;
	}
	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public String getHospitalId() {
		return HospitalId;
	}
	public void setHospitalId(String hospitalId) {
		HospitalId = hospitalId;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getWorkLocation() {
		return WorkLocation;
	}
	public void setWorkLocation(String workLocation) {
		WorkLocation = workLocation;
	}
	public String getSpecialty() {
		return Specialty;
	}
	public void setSpecialty(String specialty) {
		Specialty = specialty;
	}
	public String getProfile() {
		return Profile;
	}
	public void setProfile(String profile) {
		Profile = profile;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	};

}
