package com.soldenia.specialist.domain;

/**
 * 医院选择列表的一项（System/GetHospitals 的 Items）
 */
public class HospitalCho {
	private int Id;
	private String Name;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
