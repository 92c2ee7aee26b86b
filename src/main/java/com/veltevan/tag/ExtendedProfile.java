package com.veltevan.tag;

/**
 * One wanted-tag row of the Buy tab (the slots are named like a profile; see LoadTagsTask).
 */
class ExtendedProfile {

	// the three thumbnails, read directly by BuyListAdapter
	String state, zip, country;

	private String city, title, phone, fax, website, mobile, street, suburb, addressLine, region, postcode, gender, birthDate, occupation, education, religion, hobby, language, nationality, employer, company;

	public void setState(String state) { this.state = state; }
	public void setZip(String zip) { this.zip = zip; }
	public void setCountry(String country) { this.country = country; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getFax() { return fax; }
	public void setFax(String fax) { this.fax = fax; }
	public String getWebsite() { return website; }
	public void setWebsite(String website) { this.website = website; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getStreet() { return street; }
	public void setStreet(String street) { this.street = street; }
	public String getSuburb() { return suburb; }
	public void setSuburb(String suburb) { this.suburb = suburb; }
	public String getAddressLine() { return addressLine; }
	public void setAddressLine(String addressLine) { this.addressLine = addressLine; }
	public String getRegion() { return region; }
	public void setRegion(String region) { this.region = region; }
	public String getPostcode() { return postcode; }
	public void setPostcode(String postcode) { this.postcode = postcode; }
	public String getGender() { return gender; }
	public void setGender(String gender) { this.gender = gender; }
	public String getBirthDate() { return birthDate; }
	public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
	public String getOccupation() { return occupation; }
	public void setOccupation(String occupation) { this.occupation = occupation; }
	public String getEducation() { return education; }
	public void setEducation(String education) { this.education = education; }
	public String getReligion() { return religion; }
	public void setReligion(String religion) { this.religion = religion; }
	public String getHobby() { return hobby; }
	public void setHobby(String hobby) { this.hobby = hobby; }
	public String getLanguage() { return language; }
	public void setLanguage(String language) { this.language = language; }
	public String getNationality() { return nationality; }
	public void setNationality(String nationality) { this.nationality = nationality; }
	public String getEmployer() { return employer; }
	public void setEmployer(String employer) { this.employer = employer; }
	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
}
