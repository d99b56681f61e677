/*
 * Serializable holder for bank card details: holder name, card number, an amount, identity number
 * and bank name, all set and read through plain accessors with no checks.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

/**
 * 银行卡
 */
public class Carddoc implements Serializable {
	private static final long serialVersionUID = 1L;
	// 姓名
	private String CardName;
	// 卡号
	private String CardNo;
	// 金额
	private Double Amount;
	// 身份证号
	private String IdNumber;
	// 银行
	private String CardBank;

	public String getIdNumber() {
		return IdNumber;
	}

	public void setIdNumber(String idNumber) {
		IdNumber = idNumber;
	}

	public String getCardBank() {
		return CardBank;
	}

	public void setCardBank(String cardbank) {
		CardBank = cardbank;
	}

	/**
	 * Returns a boxed Double that stays null until set; assigning it to a primitive double unboxes
	 * it and throws NullPointerException in that case.
	 */
	public Double getAmount() {
		return Amount;
	}

	public void setAmount(Double amount) {
		Amount = amount;
	}

	public String getCardName() {
		return CardName;
	}

	public void setCardName(String cardname) {
		CardName = cardname;
	}

	public String getCardNo() {
		return CardNo;
	}

	public void setCardNo(String cardno) {
		CardNo = cardno;
	}

}
