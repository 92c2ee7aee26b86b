package com.veltevan.tag;

/**
 * A chat message row of Fragment_Chat; the fields are reused for the message columns: city =
 * MSGID, name = timestamp, email = text, phone = date, state = ack flag, address and zip = the two
 * nicknames, country = "sender" / "not_sender".
 */
public class ContactDetails {
	private String city, name, email, phone, state, address, zip, country;

	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getZip() { return zip; }
	public void setZip(String zip) { this.zip = zip; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
}
