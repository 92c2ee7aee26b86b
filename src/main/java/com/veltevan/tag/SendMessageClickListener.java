/*
 * Handles the chat send button: trimmed text from the fragment's edit box is recorded as an
 * outgoing message and then announced. One message ID, date and time are built first and reused in
 * three writes: an insert into the conversation table, an insert into cdb_table in a database
 * named after the lowercased nickname, and an update of the matching tbl_chatList row. Each
 * database is closed right after its write. Only then does it call broadcastMessage, send a local
 * "refresh_chatList" broadcast and start ChatNicknameTask.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

class SendMessageClickListener implements View.OnClickListener{
	/**
	 * Fragment whose widgets, names and database handles this listener reads, and whose chatStore
	 * and intent fields it replaces.
	 */
	final Fragment_Chat fragmentChat;

	SendMessageClickListener(Fragment_Chat fragment) {
		fragmentChat = fragment;
	}		

	/**
	 * Wraps the name in double quotes and doubles any quote inside, so my"tbl becomes "my""tbl",
	 * making the table name usable as an SQL identifier.
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
		
	@Override
	public void onClick(View v) {
		// The service check runs before the empty-text check, so even a blank send starts the
		// service.
		if (!fragmentChat.isServiceRunning()) {
			fragmentChat.getActivity().startService(new Intent(fragmentChat.getActivity().getBaseContext(), velteVan_service.class));
		}			
		// Text that is empty after trimming skips all storing and broadcasting.
		if (!fragmentChat.chatEditText.getText().toString().trim().isEmpty()) {
			
			fragmentChat.emojiPanelState=2;
    		fragmentChat.emojicons.setVisibility(View.GONE);
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat millisFormat = new SimpleDateFormat("HH:mm:ss:SSS");
		// Date and time come from the same Calendar, so both describe one instant.
		String date = dateFormat.format(cal.getTime());
		String timestamp = timeFormat.format(cal.getTime());

		String message = fragmentChat.chatEditText.getText().toString().trim();
		System.out.println("MESSAGE TYPED B4: " + message.toString());
		/* escape single quotes for SQL */
		String escapedMessage = message.replaceAll("'", "''");	
	    System.out.println("MESSAGE TYPED after: " + escapedMessage.toString());
		int myRandomNumber = 0;
		Random random = new Random();
		try {
			// nextInt(91) yields 0 to 90, so the suffix is 10 to 100.
			myRandomNumber = random.nextInt(91) + 10;
		} catch (Exception e) {
		}

		// For nickname amy at 14:05:09 with suffix 42, the ID is amy14:05:0942.
		String msgID = fragmentChat.nickname + timestamp + myRandomNumber;

		String nnThis = fragmentChat.nickname;
		String nnOtherParty = fragmentChat.chatId;
		String query = null;

		try {
			// Values go through sqlEscapeString; acked_or_not is the literal '0' and sender_or_not
			// is 'sender'.
			query = "INSERT INTO "
					+ quoteIdentifier(fragmentChat.tableName)
					+ " (MSGID,timestamp,date,msg,acked_or_not,nnThis,nnOtherParty,sender_or_not) values ("
					+ DatabaseUtils.sqlEscapeString(msgID)
					+ ","
					+ DatabaseUtils.sqlEscapeString(timestamp)
					+ ","
					+ DatabaseUtils.sqlEscapeString(date)
					+ "," + DatabaseUtils.sqlEscapeString(message) + ",'" + "0"	+ "'," + DatabaseUtils.sqlEscapeString(nnThis) + ","
					+ DatabaseUtils.sqlEscapeString(nnOtherParty) + ",'" + "sender" + "')";
			fragmentChat.messageDb.execute(query);

			/* REFRESH THE DATABASE AFTER THE NEW ENTRY */

			fragmentChat.loadMessages();
			fragmentChat.chatEditText.setText("");
			fragmentChat.messageDb.database.close();
			// Opens version 1 of the database named by the lowercased nickname; its row names the
			// conversation database as nickname plus "_conDB".
			fragmentChat.chatStore = new MessageDatabase(fragmentChat.getActivity()
					.getBaseContext(), fragmentChat.nickname.toLowerCase(), 1);
			String nickname = fragmentChat.nickname.toLowerCase();
			String receivedOrSent = "sent";

			query = "INSERT INTO cdb_table (MSGID,timestamp,date,name_of_conDB,received_or_sent,acked_or_not,nickname,msg) values ("
					+ DatabaseUtils.sqlEscapeString(msgID)
					+ ","
					+ DatabaseUtils.sqlEscapeString(timestamp)
					+ ","
					+ DatabaseUtils.sqlEscapeString(date)
					+ ","
					+ DatabaseUtils.sqlEscapeString(nickname + "_conDB")
					+ ","
					+ DatabaseUtils.sqlEscapeString(receivedOrSent)
					+ ",'"
					+ "0"
					+ "'," + DatabaseUtils.sqlEscapeString("" + fragmentChat.chatId) + "," + DatabaseUtils.sqlEscapeString(message) + ")";
			fragmentChat.chatStore.execute(query);
			fragmentChat.chatStore.database.close();

			/*UPDATE CHATLIST*/
			query = "UPDATE tbl_chatList SET time = " + DatabaseUtils.sqlEscapeString(timestamp) + ",msg = " + DatabaseUtils.sqlEscapeString(message) + ",date = " + DatabaseUtils.sqlEscapeString(date) + ",nn = " + DatabaseUtils.sqlEscapeString("" + fragmentChat.chatId) + ",product_id = '"+ "" + "' WHERE nn = " + DatabaseUtils.sqlEscapeString("" + fragmentChat.chatId);
			fragmentChat.chatListDb.execute(query);			
			
			fragmentChat.chatListDb.database.close();
			
			
			
			// Runs only after all three writes have succeeded.
			fragmentChat.broadcastMessage(message, msgID, timestamp,date, fragmentChat.picturePath);
			/*send broadcast to refresh chtlist*/			
			fragmentChat.intent = new Intent("refresh_chatList");			
			// The broadcast intent is kept in the fragment's intent field.
			LocalBroadcastManager.getInstance(fragmentChat.getActivity()).sendBroadcast(fragmentChat.intent);
			new ChatNicknameTask(fragmentChat).execute();
		
	} catch (Exception q) {

	}
					
			
		}

	}
}
