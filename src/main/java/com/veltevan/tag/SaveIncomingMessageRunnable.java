package com.veltevan.tag;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

class SaveIncomingMessageRunnable implements Runnable {
	final SaveIncomingMessageTask task;
	
	private final String[] args;
	
	SaveIncomingMessageRunnable(SaveIncomingMessageTask task, String[] args) {
		this.task = task;
		this.args = args;
	}


	@Override
	public void run() {
		String msg = args[0];
		String date = args[1];
		String time_stamp = args[2];
		String msgID = args[3];
		String path = args[4];
		ChatDatabase store = null;
		try{
		store = new ChatDatabase(task.service.getBaseContext(), task.service.prefs.getString("nname", "")+"_"
				 +args[5].toLowerCase(),args[5].toLowerCase(), 1);
		} catch(Exception e) {
			
		}
		final String ownNickname = task.service.prefs.getString("nname", ""),
		otherParty = args[5];
		// quotes in the message text are doubled so it stays inside its SQL literal
		String escapedMsg = String.valueOf(msg).replace("'", "''");
		String queryString = "INSERT INTO "+otherParty.toLowerCase()
		+ " (MSGID,timestamp,date,msg,acked_or_not,nnThis,nnOtherParty,sender_or_not) values ('"
		+ msgID.trim().replace("'", "''") + "','" + String.valueOf(time_stamp).replace("'", "''") + "','"
		+ String.valueOf(date).replace("'", "''") + "','"
		+ escapedMsg + "','0','" + ownNickname.replace("'", "''") + "','" + otherParty.replace("'", "''") + "','not_sender')";
		store.execute(queryString);
		store.database.close(); // closing database connection
		task.service.intent = new Intent("defaultlistener_sending");
		task.service.intent.putExtra("time", time_stamp);
		task.service.intent.putExtra("date", date);
		task.service.intent.putExtra("msg", msg);
		task.service.intent.putExtra("picpath", path);
		LocalBroadcastManager.getInstance(task.service).sendBroadcast(task.service.intent);
		System.out.println("sending broadcast to chat msg notify");
		Intent intent = new Intent("chat_msg_notify");
		intent.putExtra("msg", msg);
		LocalBroadcastManager.getInstance(task.service).sendBroadcast(intent);
	}
		
}
