package com.veltevan.tag;

/**
 * One product row (user_item_data_read.php and the other product lists). Placeholder written by the
 * selling area with only the properties its screens use; the browse area owns this class.
 */
class CompanyRecord {

	private String benefits;
	private String notes;
	private String status;
	private String type;
	private String street;
	private String city;
	private String state;
	private String zip;
	private String country;
	private String phone;
	private String mobile;
	private String department;
	private String position;
	private String salary;
	private String manager;
	private String startDate;
	private String endDate;
	private String company;
	private String fax;
	private String website;
	private String email;
	private String rating;
	private String serial;
	private String code;

	public String getBenefits() { return benefits; }
	public void setBenefits(String benefits) { this.benefits = benefits; }
	public String getNotes() { return notes; }
	public void setNotes(String notes) { this.notes = notes; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getStreet() { return street; }
	public void setStreet(String street) { this.street = street; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getZip() { return zip; }
	public void setZip(String zip) { this.zip = zip; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getDepartment() { return department; }
	public void setDepartment(String department) { this.department = department; }
	public String getPosition() { return position; }
	public void setPosition(String position) { this.position = position; }
	public String getSalary() { return salary; }
	public void setSalary(String salary) { this.salary = salary; }
	public String getManager() { return manager; }
	public void setManager(String manager) { this.manager = manager; }
	public String getStartDate() { return startDate; }
	public void setStartDate(String startDate) { this.startDate = startDate; }
	public String getEndDate() { return endDate; }
	public void setEndDate(String endDate) { this.endDate = endDate; }
	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
	public String getFax() { return fax; }
	public void setFax(String fax) { this.fax = fax; }
	public String getWebsite() { return website; }
	public void setWebsite(String website) { this.website = website; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getRating() { return rating; }
	public void setRating(String rating) { this.rating = rating; }
	public String getSerial() { return serial; }
	public void setSerial(String serial) { this.serial = serial; }
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
}
