/*
 * Holds a Long Date and a Double Amount. Both are wrappers, so they stay null until set, and
 * unboxing either one before then throws NullPointerException.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class MyTkjl  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private Long Date;
	private Double Amount;
	public Long getDate() {
		return Date;
	}
	public void setDate(Long date) {
		Date = date;
	}
	public Double getAmount() {
		return Amount;
	}
	public void setAmount(Double amount) {
		Amount = amount;
	}
	

}
