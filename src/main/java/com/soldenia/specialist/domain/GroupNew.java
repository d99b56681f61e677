/*
 * A serializable group with the same id, remark, rank, name and specialist id as Group, plus a
 * list of ContactsNew members. The list is stored and returned by reference, so changes a caller
 * makes through getContacts affect this group.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;
import java.util.List;

public class GroupNew  implements Serializable{
	private static final long serialVersionUID = 1L;

	private int Id;
	private String Remark;
	private int Rank;
	private String GroupName;
	/**
	 * Null until setContacts runs, so check for null before iterating.
	 */
	private List<ContactsNew> Contacts ;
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

	public List<ContactsNew> getContacts() {
		return Contacts;
	}

	public void setContacts(List<ContactsNew> contacts) {
		Contacts = contacts;
	}
	
	

}
