package com.veltevan.tag;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

class SendMessageClickListener implements View.OnClickListener{
	final Fragment_Chat fragmentChat;

	SendMessageClickListener(Fragment_Chat fragment) {
		fragmentChat = fragment;
	}		

	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
		
	@Override
	public void onClick(View v) {
		if (!fragmentChat.isServiceRunning()) {
			final Intent check = new Intent(fragmentChat.getActivity().getBaseContext(), velteVan_service.class);
			fragmentChat.getActivity().startService(check);
		}			
		if (!fragmentChat.chatEditText.getText().toString().trim().isEmpty()) {
			
			fragmentChat.count=2;
    		fragmentChat.emojicons.setVisibility(View.GONE);
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss:SSS");
		String date = sdf.format(cal.getTime());
		String timestamp = sdf1.format(cal.getTime());

		String MESSAGE = fragmentChat.chatEditText.getText().toString().trim();
		System.out.println("MESSAGE TYPED B4: " + MESSAGE.toString());
		/* escape single quotes for SQL */
		String MESSAGE1 = MESSAGE.replaceAll("'", "''");	
	    System.out.println("MESSAGE TYPED after: " + MESSAGE1.toString());
		int myRandomNumber = 0;
		Random r = new Random();
		try {
			myRandomNumber = r.nextInt(91) + 10;
		} catch (Exception e) {
		}

		String msgID = fragmentChat.nickname + timestamp + myRandomNumber;

		String nnThis = fragmentChat.nickname;
		String nnOtherParty = fragmentChat.chatId;
		String INSERT_DATA2 = null;

		try {
			INSERT_DATA2 = "INSERT INTO "
					+ quoteIdentifier(fragmentChat.tableName)
					+ " (MSGID,timestamp,date,msg,acked_or_not,nnThis,nnOtherParty,sender_or_not) values ("
					+ DatabaseUtils.sqlEscapeString(msgID)
					+ ","
					+ DatabaseUtils.sqlEscapeString(timestamp)
					+ ","
					+ DatabaseUtils.sqlEscapeString(date)
					+ "," + DatabaseUtils.sqlEscapeString(MESSAGE) + ",'" + "0"	+ "'," + DatabaseUtils.sqlEscapeString(nnThis) + ","
					+ DatabaseUtils.sqlEscapeString(nnOtherParty) + ",'" + "sender" + "')";
			fragmentChat.messageDb.execute(INSERT_DATA2);

			/* REFRESH THE DATABASE AFTER THE NEW ENTRY */

			fragmentChat.loadMessages();
			fragmentChat.chatEditText.setText("");
			fragmentChat.messageDb.database.close();
			fragmentChat.chatStore = new MessageDatabase(fragmentChat.getActivity()
					.getBaseContext(), fragmentChat.nickname.toLowerCase(), 1);
			String nickname = fragmentChat.nickname.toLowerCase();
			String country = "sent";

			INSERT_DATA2 = "INSERT INTO cdb_table (MSGID,timestamp,date,name_of_conDB,received_or_sent,acked_or_not,nickname,msg) values ("
					+ DatabaseUtils.sqlEscapeString(msgID)
					+ ","
					+ DatabaseUtils.sqlEscapeString(timestamp)
					+ ","
					+ DatabaseUtils.sqlEscapeString(date)
					+ ","
					+ DatabaseUtils.sqlEscapeString(nickname + "_conDB")
					+ ","
					+ DatabaseUtils.sqlEscapeString(country)
					+ ",'"
					+ "0"
					+ "'," + DatabaseUtils.sqlEscapeString("" + fragmentChat.chatId) + "," + DatabaseUtils.sqlEscapeString(MESSAGE) + ")";
			fragmentChat.chatStore.execute(INSERT_DATA2);
			fragmentChat.chatStore.database.close();

			/*UPDATE CHATLIST*/
			INSERT_DATA2 = "UPDATE tbl_chatList SET time = " + DatabaseUtils.sqlEscapeString(timestamp) + ",msg = " + DatabaseUtils.sqlEscapeString(MESSAGE) + ",date = " + DatabaseUtils.sqlEscapeString(date) + ",nn = " + DatabaseUtils.sqlEscapeString("" + fragmentChat.chatId) + ",product_id = '"+ "" + "' WHERE nn = " + DatabaseUtils.sqlEscapeString("" + fragmentChat.chatId);
			fragmentChat.chatListDb.execute(INSERT_DATA2);			
			
			fragmentChat.chatListDb.database.close();
			
			
			
			fragmentChat.broadcastMessage(MESSAGE, msgID, timestamp,date, fragmentChat.picturePath);
			/*send broadcast to refresh chtlist*/			
			fragmentChat.intent = new Intent("refresh_chatList");			
			LocalBroadcastManager.getInstance(fragmentChat.getActivity()).sendBroadcast(fragmentChat.intent);
			new ChatNicknameTask(fragmentChat).execute();
		
	} catch (Exception q) {

	}
					
			
		}

	}
}
