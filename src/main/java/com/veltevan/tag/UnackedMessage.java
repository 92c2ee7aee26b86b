package com.veltevan.tag;

/**
 * An unacknowledged cdb_table row for SendUnackedTask, one field per column: nickname is the
 * partner's.
 */
public class UnackedMessage {
	private String msgId, timestamp, date, ackedOrNot, receivedOrSent, nameOfConDb, nickname, msg;

	public String getMsgId() { return msgId; }
	public void setMsgId(String msgId) { this.msgId = msgId; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getAckedOrNot() { return ackedOrNot; }
	public void setAckedOrNot(String ackedOrNot) { this.ackedOrNot = ackedOrNot; }
	public String getReceivedOrSent() { return receivedOrSent; }
	public void setReceivedOrSent(String receivedOrSent) { this.receivedOrSent = receivedOrSent; }
	public String getNameOfConDb() { return nameOfConDb; }
	public void setNameOfConDb(String nameOfConDb) { this.nameOfConDb = nameOfConDb; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
}
