/*
 * A serializable group record holding its id, remark, rank, name and owning specialist id. Setters
 * are the only way to fill it.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class Group implements Serializable {
	private static final long serialVersionUID = 1L;

	private int Id;
	private String Remark;
	/**
	 * An int kept exactly as given. This class neither compares nor sorts by it.
	 */
	private int Rank;
	private String GroupName;
	private int SpecialistId;
	
	public int getSpecialistId() {
		return SpecialistId;
	}

	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}
	
	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	

}
