package com.veltevan.tag;

import android.view.View;

class CloseChangePasswordListener implements View.OnClickListener {
	final Change_password activity;

	CloseChangePasswordListener(Change_password activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
