/*
 * Holds contact details through plain getters and setters: a logo string, a contact phone and a
 * description text. It does not implement Serializable.
 */
package com.soldenia.specialist.domain;

public class ContactUs {
	private String Logo;
	private String ContactPhone;
	private String Description;

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public String getContactPhone() {
		return ContactPhone;
	}

	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

}
