package com.veltevan.tag;

/**
 * One row of every product list. The slots keep the contact-card names the adapters read; the
 * product names that home uses write the same slots (faved is reference, image is benefits, ...).
 */
public class CompanyRecord {

	private String reference, benefits, notes, status, type, street, city, state, zip, country, phone, mobile, department, position, salary, manager, startDate, endDate, company, fax, website, email, rating, code, source, category, serial, priority;
	private boolean selected;

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getBenefits() {
		return benefits;
	}

	public void setBenefits(String benefits) {
		this.benefits = benefits;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setFaved(String v) {
		reference = v;
	}

	public void setImage(String v) {
		benefits = v;
	}

	public void setImage1(String v) {
		notes = v;
	}

	public void setImage2(String v) {
		status = v;
	}

	public void setImage3(String v) {
		type = v;
	}

	public void setProductId(String v) {
		street = v;
	}

	public void setProductName(String v) {
		city = v;
	}

	public void setDescription(String v) {
		state = v;
	}

	public void setPriceRange(String v) {
		zip = v;
	}

	public void setTag1(String v) {
		country = v;
	}

	public void setTag2(String v) {
		phone = v;
	}

	public void setTag3(String v) {
		mobile = v;
	}

	public void setLat(String v) {
		department = v;
	}

	public void setLng(String v) {
		position = v;
	}

	public void setAddLine(String v) {
		salary = v;
	}

	public void setCountryName(String v) {
		manager = v;
	}

	public void setCountryCode(String v) {
		startDate = v;
	}

	public void setAdminArea(String v) {
		endDate = v;
	}

	public void setPostalCode(String v) {
		company = v;
	}

	public void setSubadminArea(String v) {
		fax = v;
	}

	public void setLocality(String v) {
		website = v;
	}

	public void setSubThoroughFare(String v) {
		email = v;
	}

	public void setTimestamp(String v) {
		rating = v;
	}
}
