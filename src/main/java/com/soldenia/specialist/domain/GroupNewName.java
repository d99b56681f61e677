/*
 * A serializable group header with the same five fields as Group, declared in a different order
 * and without a contact list. Setters are the only way to fill it.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class GroupNewName  implements Serializable{
	private static final long serialVersionUID = 1L;

	private int Id;
	private String GroupName;
	private int Rank;
	private String Remark;
	/**
	 * Id and SpecialistId are plain ints, so an unset value reads as 0 rather than null.
	 */
	private int SpecialistId;
	
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}
	
	public int getSpecialistId() {
		return SpecialistId;
	}

	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}
	
	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	

}
