package com.veltevan.tag;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

 class ChatListUpdateRunnable implements Runnable {
	final ChatScheduleTask task;
	
	private final String[] args;
	
	
	
	ChatListUpdateRunnable(ChatScheduleTask task, String[] args) {
		this.task = task;
		this.args = args;
	}

	@Override
			public void run() {
						int notListed =0;
						String msg= args[0], profile_pic_path = args[1];
						// quotes in the message text are doubled so it stays inside its SQL literal
						String escapedMsg = String.valueOf(msg).replace("'", "''");
						String escapedPicPath = String.valueOf(profile_pic_path).replace("'", "''");
						task.service.prefs = task.service.getSharedPreferences("MyPref",Context.MODE_PRIVATE);			
						task.service.username = task.service.prefs.getString("nname", "");
						task.service.emailAddress = task.service.prefs.getString("email_add", "");
						task.service.emailDomain = task.service.prefs.getString("email_domain", "");
						task.service.ipAddress = task.service.prefs.getString("ip_address", "");
						// the id with its first letter in upper case
						String modifiedId = (args[2].substring(0, 1).toUpperCase()+args[2].substring(1)).trim();
						String escapedId = modifiedId.replace("'", "''");
						System.out.println("id:"+modifiedId);
						ChatListDatabase chatListDb = null;
						try{
							chatListDb = new ChatListDatabase(task.service.getBaseContext(), task.service.prefs.getString("nname", "").toLowerCase(), 1);
							} catch(Exception e){}
						Calendar calendar = Calendar.getInstance();
						SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy"), tf = new SimpleDateFormat(
								"HH:mm:ss");
						String formattedDate = df.format(calendar.getTime()), formattedTime = tf.format(calendar.getTime());

					
						String find = "SELECT * FROM tbl_chatList WHERE nn = '" + escapedId
								+ "'";

						Cursor cursor = chatListDb.query(find);

						System.out.println("getcount: "+cursor.getCount()+" getcolumncount: "+cursor.getColumnCount());
						chatListDb.database.close();
						
						if (cursor != null) {
							if (cursor.getCount() != 0) {
								cursor.moveToLast();
								int nnIndex = cursor.getColumnIndexOrThrow("nn");
								String listedNn = cursor.getString(nnIndex);
								System.out.println("String n: "+listedNn);
								if (listedNn.equalsIgnoreCase(modifiedId)) { // the chat list already has an entry for this id
									System.out.println("String n  == id");
									String sql = "UPDATE tbl_chatList SET time = '"+formattedTime+"'," +
									"msg = '"+escapedMsg+"',date = '"+formattedDate+"'," +
									"nn = '"+escapedId+"',product_id = '',new_msg = '1'," +
									"picture_path = '"+escapedPicPath+"' WHERE nn = '"+escapedId+"'";
								chatListDb.execute(sql);
								chatListDb.database.close(); // closing database connection
								task.service.intent = new Intent("refresh_chatList");
								LocalBroadcastManager.getInstance(task.service).sendBroadcast(task.service.intent);
								String chatmsg = modifiedId + " : " + msg;
								Intent intent = new Intent("chat_msg_notify");
								intent.putExtra("msg", chatmsg);
								LocalBroadcastManager.getInstance(task.service).sendBroadcast(intent);
							
								} 
							}
				

							}
						chatListDb.database.close(); // closing database connection	
						if(cursor != null) {
							if (cursor.getCount() == 0)  {	
							System.out.println("HERE HEREH HREHREHREHRHERHEHREHREHRHERHERHEER");
							notListed = 1;
						}
						}
						if(notListed == 1) { // no entry for this id yet, so add one
							String sql = "INSERT INTO tbl_chatList(time,msg,date,nn,product_id,picture_path,new_msg) values ('"+formattedTime+"','"+
							escapedMsg+"','"+formattedDate+"','"+escapedId+"','','"+escapedPicPath+"','1')";
							chatListDb.execute(sql);
							chatListDb.database.close(); // closing database connection
							task.service.intent = new Intent("refresh_chatList");
							LocalBroadcastManager.getInstance(task.service).sendBroadcast(task.service.intent);
							Intent intent = new Intent("chat_msg_notify");
							intent.putExtra("msg", msg);
							LocalBroadcastManager.getInstance(task.service).sendBroadcast(intent);
							System.out.println("CHAT MSG NOTIFY checkChatListonReceiveMsg");
						}
						cursor.close();
						chatListDb.database.close(); // closing database connection
			}
		
}
