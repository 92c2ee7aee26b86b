package com.veltevan.tag;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

class StartupTask extends AsyncTask<Void, Void, Void> {
	final velteVan_service service;

StartupTask(velteVan_service chatService) {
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
				new Thread(new DisconnectRunnable(this)).start();
				// let it rest for 2 seconds
				SystemClock.sleep(2000); System.out.println("waiting 2s sleep thread");
				// reload the stored user settings and server address
				service.prefs = service.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
				service.username = service.prefs.getString("nname", "");
				service.emailAddress = service.prefs.getString("email_add", "");
				service.emailDomain = service.prefs.getString("email_domain", "");
				service.ipAddress = service.prefs.getString("ip_address", "");
				// go online from a separate thread
				new Thread(new InitServiceRunnable(this)).start();
				// wait another 4s before proceeding
				SystemClock.sleep(4000); System.out.println("waiting 4s sleep thread");
				// follow-up checks of the connection and the network
				service.isConnectedAndAuthenticated();
				service.isNetworkAvailable();
			}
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
