package com.veltevan.tag;

/** A phone contact of the right drawer. Placeholder written by the account area; the chat area's version wins. */
public class ContactItem {
	private String phone, name, picturePath, avatarUrl, email;

	public void setPhone(String phone) { this.phone = phone; }
	public void setName(String name) { this.name = name; }
	public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
	public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
	public void setEmail(String email) { this.email = email; }
	public String getPhone() { return phone; }
	public String getName() { return name; }
	public String getPicturePath() { return picturePath; }
	public String getAvatarUrl() { return avatarUrl; }
	public String getEmail() { return email; }
}
