package com.veltevan.tag;

/**
 * One row of an offer list (my offers, offers on my items); the slots are named like a contact.
 */
class TaggedContact {

	private String name, email, phone, address, city, state, zip, website, country, notes, status, tag;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getZip() { return zip; }
	public void setZip(String zip) { this.zip = zip; }
	public String getWebsite() { return website; }
	public void setWebsite(String website) { this.website = website; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
	public String getNotes() { return notes; }
	public void setNotes(String notes) { this.notes = notes; }
	public void setStatus(String status) { this.status = status; }
	public void setTag(String tag) { this.tag = tag; }
}
