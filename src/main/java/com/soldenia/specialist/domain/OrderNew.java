/*
 * Holds order fields: a patient name, a Double amount that is null until set, a numeric type with
 * a separate text form, and a pay time. OrderTypeString is not derived from OrderType; each is set
 * on its own, and nothing keeps them in step.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class OrderNew implements Serializable {
	private static final long serialVersionUID = 1L;
	private String PatientName;
	private Double Amount;

	private int OrderType;
	/**
	 * PayTime is an int, unlike the long time fields in the message and rating classes, so it
	 * cannot hold a value above 2147483647.
	 */
	private int PayTime;
	private String OrderTypeString;

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public Double getAmount() {
		return Amount;
	}

	public void setAmount(Double amount) {
		Amount = amount;
	}

	public int getOrderType() {
		return OrderType;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	public int getPayTime() {
		return PayTime;
	}

	public void setPayTime(int payTime) {
		PayTime = payTime;
	}

	public String getOrderTypeString() {
		return OrderTypeString;
	}

	public void setOrderTypeString(String orderTypeString) {
		OrderTypeString = orderTypeString;
	}

}
