package com.veltevan.tag;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.SystemClock;

import java.util.ArrayList;

 class SendUnackedTask extends AsyncTask<Void, Void, Void> {
	final velteVan_service service;

SendUnackedTask(velteVan_service chatService) {
	service = chatService;
}

@Override
	protected Void doInBackground(final Void... params) {
	Void result = null;
	if (!(isCancelled())) {
	if (service.isNetworkAvailable()) {
		boolean status = service.isConnectedAndAuthenticated();
		if (!status) {
			// disconnect first, in case an old connection is still open
			new Thread(new SendUnackedDisconnectRunnable(this)).start();
			// let it rest for 2 seconds
			SystemClock.sleep(2000); System.out.println("waiting 2s sleep thread");
			// run the startup task again
		 new StartupTask(service).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			// wait another 4s before proceeding
			SystemClock.sleep(4000); System.out.println("waiting 4s sleep thread");
			status = service.isConnectedAndAuthenticated();
		}
		if (status) {

			try {
				service.messageDatabase = new MessageDatabase(
						service.getBaseContext(), service.prefs.getString("nname", "").toLowerCase(), 1);
			} catch (Exception e) {
			}
			// load the messages that are not acknowledged yet and send them again

			ArrayList<UnackedMessage> unackedMessages = new ArrayList<UnackedMessage>();
			unackedMessages.clear();
			try {
				Cursor cursor = service.messageDatabase
						.query("SELECT * FROM cdb_table WHERE acked_or_not = '0'");
				System.out.println("Async_send_not_acked c2 is: "
						+ cursor.getCount());
				if (cursor != null)
					cursor.getCount();
				if (cursor != null) {
					if (cursor.getCount() != 0) {

						if (cursor.moveToFirst()) {
							do {
								UnackedMessage item = new UnackedMessage();
								item.setMsgId(cursor.getString(cursor
										.getColumnIndex("MSGID")));// MSGID
								System.out.println("MSGID: "+cursor.getString(cursor.getColumnIndex("MSGID")));
								item.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));// time
								item.setDate(cursor.getString(cursor.getColumnIndex("date")));// date
								item.setAckedOrNot(cursor.getString(cursor
										.getColumnIndex("acked_or_not")));// acked_or_not
								System.out.println("acked_or_not: "+cursor.getString(cursor.getColumnIndex("acked_or_not")));
								item.setReceivedOrSent(cursor.getString(cursor
										.getColumnIndex("received_or_sent")));// received_or_sent
								item.setNameOfConDb(cursor.getString(cursor
										.getColumnIndex("name_of_conDB")));// name_of_condb
								item.setNickname(cursor.getString(cursor
										.getColumnIndex("nickname")));// my_nn
								System.out.println("nickname: "+cursor.getString(cursor.getColumnIndex("nickname")));
								item.setMsg(cursor.getString(cursor
										.getColumnIndex("msg")));// msg
								System.out.println("msg: "+cursor.getString(cursor.getColumnIndex("msg")));
								unackedMessages.add(item);
							} while (cursor.moveToNext());
						}
					}
				}
				cursor.close();
				service.messageDatabase.database.close(); // Closing database
													// connection

			if (unackedMessages != null) {
				for (int i = 0; i < unackedMessages.size(); i++) {
					UnackedMessage item = unackedMessages.get(i);
						if (service.isConnectedAndAuthenticated()) {
							service.sendMessageWithDetails(item.getNickname(), item.getMsg(),
									item.getMsgId(), item.getTimestamp(), item.getDate(), service.imagePath);
						
						}
						}
					}
				} catch(Exception e) {

				}
			}
		} else {
			service.isNetworkAvailable();
		}
	}
	return result;
	}
	
@Override
	protected void onPostExecute(final Void success) {
		super.onPostExecute(success);
	}

	@Override
	protected void onCancelled() {
	}
}
