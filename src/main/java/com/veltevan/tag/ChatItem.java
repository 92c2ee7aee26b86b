package com.veltevan.tag;

/**
 * A row of the chat list (tbl_chatList): partner nickname, last message, time, date, product id,
 * partner picture and the unread flag ("1" when new).
 */
public class ChatItem {
	private final String name, message, time, date, productId, picPath;
	private final Object unreadFlag;

	public ChatItem(String name, String message, String time, String date, String productId, String picPath, Object unreadFlag) {
		this.name = name;
		this.message = message;
		this.time = time;
		this.date = date;
		this.productId = productId;
		this.picPath = picPath;
		this.unreadFlag = unreadFlag;
	}

	public String getName() { return name; }
	public String getMessage() { return message; }
	public String getTime() { return time; }
	public String getDate() { return date; }
	public String getProductId() { return productId; }
	public String getPicPath() { return picPath; }
	public Object getUnreadFlag() { return unreadFlag; }
}
