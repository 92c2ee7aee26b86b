package com.veltevan.tag;

import android.view.View;

/** The confirm screen's create button: disables itself and creates the account off the UI thread. */
class CreateAccountClickListener implements View.OnClickListener {
	final registration_confirm activity;

	CreateAccountClickListener(registration_confirm activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.confirmButton.setEnabled(false);
		new CreateAccountTask(activity).execute();
	}
}
