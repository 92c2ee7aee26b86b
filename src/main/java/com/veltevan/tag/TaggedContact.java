package com.veltevan.tag;

/**
 * One offer row of view_all_offers (filled by LoadOffersTask from view_offers_received.php) and of
 * user_offers (filled by OffersLoadTask); each list fills the fields with its own values.
 */
class TaggedContact {

	private String phone, email, name, address, city, zip, state, country, website, notes, status, tag;

	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getZip() { return zip; }
	public void setZip(String zip) { this.zip = zip; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
	public String getWebsite() { return website; }
	public void setWebsite(String website) { this.website = website; }
	public String getNotes() { return notes; }
	public void setNotes(String notes) { this.notes = notes; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getTag() { return tag; }
	public void setTag(String tag) { this.tag = tag; }
}
