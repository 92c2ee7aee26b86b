package com.veltevan.tag;

/**
 * One comment on a seller: the text, the rating, and the commenter's nickname and picture.
 */
class CommentItem {

	private String comment, rating, picture, nickname;

	public String getComment() { return comment; }
	public void setComment(String comment) { this.comment = comment; }
	public String getRating() { return rating; }
	public void setRating(String rating) { this.rating = rating; }
	public String getPicture() { return picture; }
	public void setPicture(String picture) { this.picture = picture; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
}
