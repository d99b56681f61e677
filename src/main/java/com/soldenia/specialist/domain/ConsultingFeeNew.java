/*
 * Serializable fee option holding an id, an int amount and an int selection flag, all through
 * plain accessors.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class ConsultingFeeNew implements Serializable {

	private static final long serialVersionUID = 1L;
	private int Id;
	private int Amount;
	private int IsSelected;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getAmount() {
		return Amount;
	}

	public void setAmount(int amount) {
		Amount = amount;
	}

	/**
	 * Returns the raw int; callers decide how to read it as selected.
	 */
	public int getIsSelected() {
		return IsSelected;
	}

	public void setIsSelected(int isSelected) {
		IsSelected = isSelected;
	}

}
