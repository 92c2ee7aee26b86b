package com.veltevan.tag;

/**
 * A phone contact that uses the app (right drawer): phone, nickname, picture, first and last name.
 */
public class ContactItem {
	private String phone, name, picturePath, firstName, lastName;

	public void setPhone(String phone) { this.phone = phone; }
	public void setName(String name) { this.name = name; }
	public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
	public void setFirstName(String firstName) { this.firstName = firstName; }
	public void setLastName(String lastName) { this.lastName = lastName; }
	public String getPhone() { return phone; }
	public String getName() { return name; }
	public String getPicturePath() { return picturePath; }
	public String getFirstName() { return firstName; }
	public String getLastName() { return lastName; }
}
