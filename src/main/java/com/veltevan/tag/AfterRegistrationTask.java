package com.veltevan.tag;

import android.content.Intent;
import android.os.AsyncTask;

/** Brings the newly registered user into the app: opens the main screen and closes the splash. */
class AfterRegistrationTask extends AsyncTask<Void, Void, Void> {
	final after_registration_splash splash;

	AfterRegistrationTask(after_registration_splash splash) {
		this.splash = splash;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		splash.startActivity(new Intent(splash, userpage.class));
		splash.finish();
	}
}
