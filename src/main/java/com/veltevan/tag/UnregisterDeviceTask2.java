package com.veltevan.tag;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class UnregisterDeviceTask2 extends AsyncTask<Object, Void, Void> {

	final userpage userPage;
	
	UnregisterDeviceTask2(userpage userPage) {
		this.userPage = userPage;
	}
	
	@Override
	protected Void doInBackground(Object... params) {

		try {
			if (userPage.gcm == null) {
				userPage.gcm = GoogleCloudMessaging.getInstance(userPage.context);
			}
			userPage.gcm.unregister();

			String mode = "2";
			String cloudNick = userPage.nickname;
			String briefMsg = "NIL";
			String phoneEmail = userPage.emailAddress + "@" + userPage.emailDomain;
			String msg = mode + "," + briefMsg + "," + cloudNick + "," + phoneEmail;

			GcmRegistrationTask2 registerDeviceGcm = new GcmRegistrationTask2(userPage);
			registerDeviceGcm.execute(new String[]{msg});

		} catch (IOException e) {
			String ex = "Error :" + e.getMessage();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
	}

}
