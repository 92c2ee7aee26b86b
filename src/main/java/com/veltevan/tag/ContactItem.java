package com.veltevan.tag;

/**
 * A phone contact that uses the app (right drawer): phone, nickname, picture; avatarUrl holds the
 * first name and email the last name (FetchContactsTask fills them so).
 */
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
