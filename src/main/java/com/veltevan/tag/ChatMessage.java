package com.veltevan.tag;

/**
 * A chat message row of Fragment_Chat, one field per column of the per-chat table: senderOrNot is
 * "sender" / "not_sender".
 */
public class ChatMessage {
	private String msgId, timestamp, msg, date, ackedOrNot, nnThis, nnOtherParty, senderOrNot;

	public String getMsgId() { return msgId; }
	public void setMsgId(String msgId) { this.msgId = msgId; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getAckedOrNot() { return ackedOrNot; }
	public void setAckedOrNot(String ackedOrNot) { this.ackedOrNot = ackedOrNot; }
	public String getNnThis() { return nnThis; }
	public void setNnThis(String nnThis) { this.nnThis = nnThis; }
	public String getNnOtherParty() { return nnOtherParty; }
	public void setNnOtherParty(String nnOtherParty) { this.nnOtherParty = nnOtherParty; }
	public String getSenderOrNot() { return senderOrNot; }
	public void setSenderOrNot(String senderOrNot) { this.senderOrNot = senderOrNot; }
}
