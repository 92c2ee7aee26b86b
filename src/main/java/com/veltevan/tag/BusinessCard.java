package com.veltevan.tag;

/**
 * An unacknowledged cdb_table row for SendUnackedTask: phone = MSGID, name = timestamp, email =
 * date, address = ack flag, zip = received_or_sent, fax = name_of_conDB, company = partner
 * nickname, title = text.
 */
public class BusinessCard {
	private String phone, name, email, address, zip, fax, company, title;

	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getZip() { return zip; }
	public void setZip(String zip) { this.zip = zip; }
	public String getFax() { return fax; }
	public void setFax(String fax) { this.fax = fax; }
	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
}
