/*
 * In the background, unregisters the device from messaging, then hands a registration string
 * marking it as registration id "NIL" to a GcmRegistrationTask2.
 */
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
			// The client is created once and kept on the page for reuse.
			if (userPage.gcm == null) {
				userPage.gcm = GoogleCloudMessaging.getInstance(userPage.context);
			}
			// If unregister throws IOException, the follow-up task is never started.
			userPage.gcm.unregister();

			String mode = "2";
			String nickname = userPage.nickname;
			String registrationId = "NIL";
			String email = userPage.emailAddress + "@" + userPage.emailDomain;
			// With nickname n, emailAddress a and emailDomain d, this gives "2,NIL,n,a@d".
			String registrationString = mode + "," + registrationId + "," + nickname + "," + email;

			new GcmRegistrationTask2(userPage).execute(new String[]{registrationString});

		} catch (IOException e) {
			String ex = "Error :" + e.getMessage();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
	}

}
