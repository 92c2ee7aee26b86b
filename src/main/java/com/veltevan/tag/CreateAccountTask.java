package com.veltevan.tag;

import android.os.AsyncTask;

/** Uploads the profile picture (when one was chosen), then creates the account. */
class CreateAccountTask extends AsyncTask<Void, Void, Void> {
	final registration_confirm activity;

	CreateAccountTask(registration_confirm activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String picturePath = "NULL";
		if (activity.photoFile != null && activity.uploadPhoto()) {
			picturePath = activity.uploadFileName;
		}
		if (activity.createAccount(picturePath)) {
			activity.onAccountCreated(picturePath);
		} else {
			activity.runOnUiThread(new AccountErrorDialogRunnable(activity));
			activity.runOnUiThread(new EnableButtonRunnable(activity));
		}
		return null;
	}
}
