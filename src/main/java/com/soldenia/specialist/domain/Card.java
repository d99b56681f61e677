/*
 * Pairs a QR code string with a CodeSpecialist profile, through plain getters and setters.
 */
package com.soldenia.specialist.domain;

public class Card {
	private String QRCode;
	private CodeSpecialist Specialist;

	public String getQRCode() {
		return QRCode;
	}

	public void setQRCode(String qRCode) {
		QRCode = qRCode;
	}

	public CodeSpecialist getSpecialist() {
		return Specialist;
	}

	public void setSpecialist(CodeSpecialist specialist) {
		Specialist = specialist;
	}

}
