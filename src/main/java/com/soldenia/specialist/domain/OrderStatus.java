/*
 * Holds an order's Id, an int Status with a separate StatusString, and a Double Amount that is
 * null until set. Setting Status never updates StatusString.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class OrderStatus implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
	private int Status;
	private String StatusString;
	private Double Amount;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getStatusString() {
		return StatusString;
	}

	public void setStatusString(String statusString) {
		StatusString = statusString;
	}

	public Double getAmount() {
		return Amount;
	}

	public void setAmount(Double amount) {
		Amount = amount;
	}
	

}
