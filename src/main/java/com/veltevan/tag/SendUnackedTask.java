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
		 StartupTask su = new StartupTask(service);
		 su.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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

			ArrayList<UnackedMessage> getUnAckedMsgsAL = new ArrayList<UnackedMessage>();
			getUnAckedMsgsAL.clear();
			try {
				Cursor c2 = service.messageDatabase
						.query("SELECT * FROM cdb_table WHERE acked_or_not = '0'");
				System.out.println("Async_send_not_acked c2 is: "
						+ c2.getCount());
				if (c2 != null)
					c2.getCount();
				if (c2 != null) {
					if (c2.getCount() != 0) {

						if (c2.moveToFirst()) {
							do {
								UnackedMessage item = new UnackedMessage();
								item.setMsgId(c2.getString(c2
										.getColumnIndex("MSGID")));// MSGID
								System.out.println("MSGID: "+c2.getString(c2.getColumnIndex("MSGID")));
								item.setTimestamp(c2.getString(c2.getColumnIndex("timestamp")));// time
								item.setDate(c2.getString(c2.getColumnIndex("date")));// date
								item.setAckedOrNot(c2.getString(c2
										.getColumnIndex("acked_or_not")));// acked_or_not
								System.out.println("acked_or_not: "+c2.getString(c2.getColumnIndex("acked_or_not")));
								item.setReceivedOrSent(c2.getString(c2
										.getColumnIndex("received_or_sent")));// received_or_sent
								item.setNameOfConDb(c2.getString(c2
										.getColumnIndex("name_of_conDB")));// name_of_condb
								item.setNickname(c2.getString(c2
										.getColumnIndex("nickname")));// my_nn
								System.out.println("nickname: "+c2.getString(c2.getColumnIndex("nickname")));
								item.setMsg(c2.getString(c2
										.getColumnIndex("msg")));// msg
								System.out.println("msg: "+c2.getString(c2.getColumnIndex("msg")));
								getUnAckedMsgsAL.add(item);
							} while (c2.moveToNext());
						}
					}
				}
				c2.close();
				service.messageDatabase.database.close(); // Closing database
													// connection

			if (getUnAckedMsgsAL != null) {
				for (int i = 0; i < getUnAckedMsgsAL.size(); i++) {
					UnackedMessage item = getUnAckedMsgsAL.get(i);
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
