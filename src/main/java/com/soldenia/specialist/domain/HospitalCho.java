/*
 * An id and name pair with no logic; FragmentJczl fills a list of these through
 * JsonUtils.parseList.
 */
package com.soldenia.specialist.domain;

/**
 * 可选医院（System/GetHospitals 返回的 Items）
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
